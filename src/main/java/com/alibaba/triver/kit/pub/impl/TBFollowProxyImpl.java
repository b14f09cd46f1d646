/*
 * Bridges an app's follow operations to FavorProxyImpl and reports each outcome through
 * IFollowListener. It normalizes results on the way: a null or false result becomes failure "5",
 * and a status check that fails with code "108" is reported as not followed. A successful follow
 * or unfollow sends a local broadcast with the app id and the new status, and updates the follow
 * bar popup if one exists. That popup lives in a static field, so showFollowBar, hideFollowBar,
 * doFollow and unFollow share one window across all instances. A per-instance map caches follow
 * status by app id for isFavored.
 */
package com.alibaba.triver.kit.pub.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.common.IRequestListener;
import com.alibaba.triver.kit.api.proxy.IFollowProxy;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.impl.FavorProxyImpl;
import com.alibaba.triver.kit.pub.widget.TBCommonTipPopupWindow;

import java.util.HashMap;

public class TBFollowProxyImpl implements IFollowProxy {
    /**
     * Shared by every instance of this class; showFollowBar sets it, hideFollowBar or a failed
     * show clears it, and doFollow and unFollow read it after their results arrive.
     */
    public static TBCommonTipPopupWindow favorBarPopupWindow;
    /**
     * Status cache keyed by app id; only updateFavorStatus writes to it, and the follow and
     * unfollow calls here never touch it.
     */
    private HashMap<String, Boolean> favorStatusMap = new HashMap<>();
    /**
     * Lets the delayed popup dismissal run on the main thread, whatever thread the favor callback
     * arrives on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void checkFollowStatus(@NonNull final TinyApp app, @Nullable final IFollowListener followListener) {
        FavorProxyImpl.checkFavor(app, new IRequestListener<Boolean>() {

            @Override
            public void onFailure(String s, String s1) {
                if (followListener != null) {
                    // Code "108" is not passed on as an error; the listener is told instead that
                    // the app is not followed.
                    if (TextUtils.equals(s, "108")) {
                        followListener.onSuccess(false);
                    } else {
                        followListener.onFailure(s, s1);
                    }
                }
            }

            @Override
            public void onSuccess(Boolean isFavored) {
                // A null result is turned into failure "5"/"FavorError" rather than passed
                // through.
                if (isFavored != null) {
                    if (followListener != null) {
                        followListener.onSuccess(isFavored);
                    }
                } else {
                    if (followListener != null) {
                        followListener.onFailure("5", "FavorError");
                    }
                }
            }
        });
    }

    @Override
    public void doFollow(final TinyApp app, String followUrl, final ITitleBar titleBar, final IFollowListener followListener) {
            FavorProxyImpl.addFavor(app, followUrl, new IRequestListener<Boolean>() {
                @Override
                public void onSuccess(Boolean isFavored) {
                    // Only an explicit true counts as followed; null or false falls through to
                    // failure "5".
                    if (isFavored != null && isFavored) {
                        // The broadcast goes out before the popup and the listener are updated.
                        sendFavorBroadcast(app.getAppId(), true);
                        if (favorBarPopupWindow != null) {
                            favorBarPopupWindow.onFavorSucceeded();
                            // After 2000 ms the popup is dismissed if it is still present and
                            // showing. The static field is read again at that moment, so a popup
                            // that was hidden or replaced in the meantime is handled as it stands
                            // then.
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (favorBarPopupWindow != null && favorBarPopupWindow.isShowing()) {
                                        favorBarPopupWindow.dismiss();
                                    }
                                }
                            }, 2000);
                        }
                        if (followListener != null) {
                            followListener.onSuccess(isFavored);
                        }
                    } else {
                        if (followListener != null) {
                            followListener.onFailure("5", "FavorError");
                        }
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    if (followListener != null) {
                        followListener.onFailure(errorCode, errorMessage);
                    }
                }
            });
    }

    @Override
    public boolean isFavored(TinyApp app) {
        // App ids that were never passed to updateFavorStatus read as not followed, so the result
        // is false.
        if (!favorStatusMap.containsKey(app.getAppId())) {
            return false;
        }
        return favorStatusMap.get(app.getAppId());
    }

    @Override
    public void updateFavorStatus(TinyApp app, Boolean isFavored) {
        favorStatusMap.put(app.getAppId(), isFavored);
    }

    @Override
    public void unFollow(@NonNull final TinyApp app, @Nullable final ITitleBar titleBar,
                         @Nullable final IFollowListener followListener) {
        FavorProxyImpl.removeFavor(app, new IRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // As in doFollow, only true counts as success; unlike doFollow, the popup is only
                // told of the change and is not dismissed afterwards.
                if (result != null && result) {
                    sendFavorBroadcast(app.getAppId(), false);
                    if (favorBarPopupWindow != null) {
                        favorBarPopupWindow.onUnfavorSucceeded();
                    }
                    if (followListener != null) {
                        followListener.onSuccess(result);
                    }
                } else {
                    if (followListener != null) {
                        followListener.onFailure("5", "FavorError");
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (followListener != null) {
                    followListener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    private void sendFavorBroadcast(@NonNull String appId, boolean status) {
        // Sent through LocalBroadcastManager, so only receivers registered in this process for
        // this action string get the appId and isFavored extras.
        Intent intent = new Intent("wml_broadcast_update_favor");
        intent.putExtra("appId", appId);
        intent.putExtra("isFavored", status);
        LocalBroadcastManager.getInstance(RVProxy.get(RVEnvironmentService.class).getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void showFollowBar(Context context, TinyApp app, View anchorView, HashMap data, @Nullable final IFollowListener followListener) {
        // A null data map does nothing at all and never calls the listener.
        if (data != null) {
            Boolean isFavored = (Boolean) data.get("isFavored");
            // If the data says the app is already followed, the bar is not shown and failure "3"
            // is reported.
            if (isFavored != null && isFavored) {
                if (followListener != null) {
                    followListener.onFailure("3", "小程序已被关注 或 视图正在被显示");
                }
                return;
            }
            // Only one bar can show at a time; a bar that is still showing blocks a new one, with
            // the same failure code.
            if (favorBarPopupWindow != null && favorBarPopupWindow.isShowing()) {
                if (followListener != null) {
                    followListener.onFailure("3", "小程序已被关注 或 视图正在被显示");
                }
                return;
            }
            // The static reference is replaced before the show is attempted.
            favorBarPopupWindow = new TBCommonTipPopupWindow(context, app, 9996);
            boolean showSuccess = favorBarPopupWindow.showWithExtras(anchorView, data);

            // Success is reported with a null value; when the show fails, the listener gets
            // failure "3" and the reference is dropped.
            if (followListener != null && showSuccess) {
                followListener.onSuccess(null);
            } else if (followListener != null) {
                followListener.onFailure("3", "已有关注弹窗，显示失败");
                favorBarPopupWindow = null;
            }
        }
    }

    @Override
    public void hideFollowBar(HashMap data, @Nullable IFollowListener followListener) {
        // Dismisses and forgets any popup. The listener is told success even when no popup
        // existed, and data is never read.
        if (favorBarPopupWindow != null) {
            favorBarPopupWindow.dismiss();
            favorBarPopupWindow = null;
        }
        if (followListener != null) {
            followListener.onSuccess(null);
        }
    }
}
