/*
 * Maps the follow proxy interface onto the static favorite calls in FavorProxyImpl, so following a
 * mini app adds it to favorites and unfollowing removes it. Each of the three follow methods
 * passes the app to FavorProxyImpl and turns its Boolean result into success or failure callbacks
 * on the follow listener. Every listener call is guarded, so a null listener is allowed. The
 * follow-bar methods answer with failure code 3 instead of showing or hiding anything.
 */
package com.alibaba.triver.kit.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.common.IRequestListener;
import com.alibaba.triver.kit.api.proxy.IFollowProxy;
import com.alibaba.triver.kit.api.widget.ITitleBar;

import java.util.HashMap;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class.
 */
@Keep
public class TriverFollowProxyImpl implements IFollowProxy {

    @Override
    public void checkFollowStatus(@NonNull TinyApp app, @Nullable final IFollowProxy.IFollowListener listener) {
        FavorProxyImpl.checkFavor(app, new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // A null result is reported as failure code 5 with "FavorError", while true or
                // false is passed through as the follow status.
                if (aBoolean != null) {
                    if (listener != null) {
                        listener.onSuccess(aBoolean);
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure("5", "FavorError");
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    if (TextUtils.equals(errorCode, "108")) {   //报错108则不为收藏
                        listener.onSuccess(false);
                    } else {
                        listener.onFailure(errorCode, errorMessage);
                    }
                }
            }
        });
    }

    @Override
    public void doFollow(@NonNull final TinyApp app, String params,
                         @Nullable final ITitleBar titleBar, @Nullable final IFollowProxy.IFollowListener listener) {
        FavorProxyImpl.addFavor(app, null, new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Unlike checkFollowStatus, a false result here also becomes failure code 5,
                // because success means the favorite was actually added.
                if (aBoolean != null && aBoolean) {
                    if (listener != null) {
                        listener.onSuccess(aBoolean);
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure("5", "FavorError");
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void hideFollowBar(HashMap bodySets, @Nullable IFollowListener listener) {
        if (listener != null) {
            listener.onFailure("3", "NOT SUPPORT");
        }
    }

    @Override
    public void showFollowBar(Context context, TinyApp app, View view, @NonNull HashMap bodySets, @Nullable IFollowListener listener) {
        if (listener != null) {
            listener.onFailure("3", "NOT SUPPORT");
        }
    }

    @Override
    public void unFollow(@NonNull final TinyApp app, @Nullable ITitleBar titleBar,
                         @Nullable final IFollowProxy.IFollowListener listener) {
        FavorProxyImpl.removeFavor(app, new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Same rule as doFollow: only a true result from removeFavor counts as success,
                // and null or false gives code 5.
                if (aBoolean != null && aBoolean) {
                    if (listener != null) {
                        listener.onSuccess(aBoolean);
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure("5", "FavorError");
                    }
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                if (listener != null) {
                    listener.onFailure(s, s1);
                }
            }
        });
    }


    /**
     * The given status is not stored anywhere, and isFavored below returns false for any app.
     */
    @Override
    public void updateFavorStatus(@NonNull TinyApp app, Boolean isFavored) {

    }

    @Override
    public boolean isFavored(@NonNull TinyApp app) {
        return false;
    }
}
