/*
 * Trust-login hooks held by DLoginContext: a filter whose accept answer gates trust login, and a
 * provider that fetches a user token asynchronously. The provider reports through the supplied
 * callback with either onSuccess and the token or onFail and the error.
 */
package com.talvario.designerlogin.param;

public class TrustLoginParam {

    public interface ITrustLoginFilter {
        boolean accept();
    }

    public interface IUserTokenCallback {

        void onFail(Throwable t);

        void onSuccess(String token);
    }

    public interface IUserTokenProvider {

        void requestToken(IUserTokenCallback callback);
    }

    /**
     * Both hooks are null until set, and DLoginContext returns this object without checking them.
     */
    public ITrustLoginFilter trustLoginFilter;
    public IUserTokenProvider userTokenProvider;

    // Setters

    public TrustLoginParam setTrustLoginFilter(ITrustLoginFilter trustLoginFilter) {
        this.trustLoginFilter = trustLoginFilter;
        return this;
    }

    public TrustLoginParam setUserTokenProvider(IUserTokenProvider userTokenProvider) {
        this.userTokenProvider = userTokenProvider;
        return this;
    }
}
