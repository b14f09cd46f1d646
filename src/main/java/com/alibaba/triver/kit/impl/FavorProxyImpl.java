/*
 * Static entry points that turn a TinyApp into favorite add, check and remove requests and a
 * service-account name lookup. Each method builds a parameter object from the app id and start
 * params, wraps the caller's IRequestListener in an adapter, and calls execute on a new client.
 * The adapters reduce the clients' callbacks to the simpler listener and turn a null success
 * payload into a failure, so callers see onSuccess only with a real value. A null listener is
 * tolerated everywhere, but a null tinyApp is not.
 */
package com.alibaba.triver.kit.impl;

import androidx.annotation.Nullable;

import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.common.IRequestListener;
import com.alibaba.triver.kit.api.network.CommonListener;
import com.alibaba.triver.kit.favor.AddFavorClient;
import com.alibaba.triver.kit.favor.AddFavorOptParam;
import com.alibaba.triver.kit.favor.CheckFavorClient;
import com.alibaba.triver.kit.favor.FavorOptParam;
import com.alibaba.triver.kit.favor.GetServiceAccountInfoClient;
import com.alibaba.triver.kit.favor.GetServiceAccountInfoParam;
import com.alibaba.triver.kit.favor.GetServiceAccountResult;
import com.alibaba.triver.kit.favor.RemoveFavorClient;
import com.alibaba.triver.kit.favor.RemoveFavorOptParam;

public class FavorProxyImpl {
    /**
     * @param spm         关注的spmId
     */
    public static void addFavor(TinyApp tinyApp, @Nullable String spm, IRequestListener<Boolean> listener) {
        // Same as addFavorSkipNotify with skipNotifyAccount false, so skip_notify_account is never
        // sent.
        AddFavorOptParam addFavorOptParam = new AddFavorOptParam(tinyApp.getAppId(), tinyApp.getStartParams(), spm, false);
        AddFavorClient addFavorClient = new AddFavorClient(addFavorOptParam, new BooleanRequestListener(listener));
        addFavorClient.execute();
    }

    /**
     * @param spm         关注的spmId
     * @param skipNotifyAccount 是否跳过通知服务号
     */
    public static void addFavorSkipNotify(TinyApp tinyApp, @Nullable String spm, boolean skipNotifyAccount, IRequestListener<Boolean> listener) {
        AddFavorOptParam addFavorOptParam = new AddFavorOptParam(tinyApp.getAppId(), tinyApp.getStartParams(), spm, skipNotifyAccount);
        AddFavorClient addFavorClient = new AddFavorClient(addFavorOptParam, new BooleanRequestListener(listener));
        addFavorClient.execute();
    }


    public static void checkFavor(TinyApp tinyApp, IRequestListener<Boolean> listener) {
        // The check uses the plain FavorOptParam, which carries no spm or notify flag.
        FavorOptParam checkFavorOptParam = new FavorOptParam(tinyApp.getAppId(), tinyApp.getStartParams());
        CheckFavorClient checkFavorClient = new CheckFavorClient(checkFavorOptParam, new BooleanRequestListener(listener));
        checkFavorClient.execute();
    }

    public static void getServiceAccountName(TinyApp tinyApp, final IRequestListener<String> listener) {
        GetServiceAccountInfoParam getServiceAccountInfoParam = new GetServiceAccountInfoParam(tinyApp.getAppId(), tinyApp.getStartParams());
        GetServiceAccountInfoClient getServiceAccountInfoClient = new GetServiceAccountInfoClient(getServiceAccountInfoParam, new CommonListener<GetServiceAccountResult, GetServiceAccountResult>() {
            // The failure payload is dropped; only code and message reach the caller.
            @Override
            public void onFailure(String code, String message, GetServiceAccountResult getServiceAccountResult) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }

            @Override
            public void onSuccess(GetServiceAccountResult getServiceAccountResult) {
                // A success with no result object is reported as failure code "-1"; when the
                // object is present its name is passed through without a null check.
                if (listener != null && getServiceAccountResult != null) {
                    listener.onSuccess(getServiceAccountResult.getName());
                } else if (listener != null) {
                    listener.onFailure("-1", "response null");
                }
            }
        });
        getServiceAccountInfoClient.execute();
    }

    public static void removeFavor(TinyApp tinyApp, IRequestListener<Boolean> listener) {
        // Equivalent to removeFavorSkipNotify with false.
        RemoveFavorOptParam removeFavorOptParam = new RemoveFavorOptParam(tinyApp.getAppId(), tinyApp.getStartParams(), false);
        RemoveFavorClient removeFavorClient = new RemoveFavorClient(removeFavorOptParam, new BooleanRequestListener(listener));
        removeFavorClient.execute();
    }

    public static void removeFavorSkipNotify(TinyApp tinyApp, boolean skipNotifyAccount, IRequestListener<Boolean> listener) {
        RemoveFavorOptParam removeFavorOptParam = new RemoveFavorOptParam(tinyApp.getAppId(), tinyApp.getStartParams(), skipNotifyAccount);
        RemoveFavorClient removeFavorClient = new RemoveFavorClient(removeFavorOptParam, new BooleanRequestListener(listener));
        removeFavorClient.execute();
    }




    /**
     * Adapts CommonListener<Boolean, Boolean> to IRequestListener<Boolean>; one instance is
     * created per request and holds only the caller's listener, which may be null.
     */
    private static class BooleanRequestListener implements CommonListener<Boolean, Boolean> {

        private IRequestListener<Boolean> listener;

        private BooleanRequestListener(IRequestListener<Boolean> listener) {
            this.listener = listener;
        }

        @Override
        public void onFailure(String code, String message, Boolean result) {
            if (listener != null) {
                listener.onFailure(code, message);
            }
        }

        @Override
        public void onSuccess(Boolean result) {
            // A null result becomes failure UNKNOWN_ERROR with an empty message, so onSuccess only
            // ever sees true or false.
            if (listener != null) {
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFailure("UNKNOWN_ERROR", "");
                }
            }
        }
    }
}
