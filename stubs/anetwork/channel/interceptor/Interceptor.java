/** Stand-in for the network SDK's Interceptor: sees each request before the network; it may answer it itself or pass it on with chain.proceed. */
package anetwork.channel.interceptor;

import java.util.concurrent.Future;

import anet.channel.request.Request;

public interface Interceptor {

    Future intercept(Chain chain);

    interface Chain {
        Request request();

        Callback callback();

        Future proceed(Request request, Callback callback);
    }
}
