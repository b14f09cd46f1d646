/*
 * Gates user actions behind login and, optionally, two authorization steps, using backends that
 * the host sets on a process-wide singleton. runAfterLogin, runAfterAuth and runAfterAllAuth nest:
 * each wraps the caller's callback and hands it to the previous stage, so the callback runs only
 * after every earlier stage succeeds, either at once or later from a backend callback. A stage
 * whose backend is unset turns the whole call into a no-op. The collect and follow updates run
 * behind login and publish their new state to StateHub, keyed by scene name and item id, for views
 * listening on that hub.
 */
package com.talvario.android.designerbusiness.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.statehub.StateHub;

public class UserOpManager {
    /**
     * 信任登录接口
     */
    private CustomLoginApi loginApi;
    /**
     * 设计师权限认证接口
     */
    private CustomAuthApi authApi;
    /**
     * 妈妈权限认证接口
     */
    private CustomeMamaAuthApi mamaAuthApi;
    private boolean enabled;

    public static UserOpManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * INSTANCE is created when this holder class is first loaded, which is the first getInstance
     * call; JVM class initialization ensures a single instance across threads.
     */
    private static class SingletonHolder {
        private static final UserOpManager INSTANCE = new UserOpManager();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 登录
     */
    public void runAfterLogin(final UserCallback userCallback) {
        // With no login backend set, nothing happens and userCallback is never invoked.
        if (loginApi != null) {
            if (loginApi.isLoggedIn()) {
                // Already logged in: the callback runs synchronously on the calling thread.
                userCallback.onSuccess();
            } else {
                loginApi.login(new TurstLoginCallback() {
                    @Override
                    public void onSuccess() {
                        userCallback.onSuccess();
                    }

                    // A cancelled login ends the chain, so userCallback is not called.
                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    /**
     * 设计师授权
     */
    public void runAfterAuth(final UserCallback userCallback) {
        // Both backends are required; if either is unset the request is dropped without any
        // callback.
        if (loginApi != null && authApi != null) {
            runAfterLogin(new UserCallback() {
                @Override
                public void onSuccess() {
                    // Authorization is started every time login succeeds, without consulting
                    // isAuthorized first.
                    authApi.startAuth(new AuthCallback() {
                        @Override
                        public void onSuccess() {
                            userCallback.onSuccess();
                        }

                        @Override
                        public void onFailure() {
                            // On failure the backend is asked to inform the user, and the caller's
                            // callback is not run.
                            authApi.cancelAuth();
                        }
                    });
                }
            });
        }
    }

    /**
     * 妈妈设计师授权
     */
    public void runAfterAllAuth(final UserCallback userCallback) {
        // Needs all three backends; the chain is login, then designer authorization, then this
        // second authorization.
        if (loginApi != null && authApi != null && mamaAuthApi != null) {
            runAfterAuth(new UserCallback() {
                @Override
                public void onSuccess() {
                    // Unlike designer authorization, this stage is skipped when the backend
                    // already reports authorization.
                    if (mamaAuthApi.isMamaAuthorized()) {
                        userCallback.onSuccess();
                    } else {
                        mamaAuthApi.startMamaAuth(new MamaAuthCallback() {
                            @Override
                            public void onSuccess() {
                                userCallback.onSuccess();
                            }

                            @Override
                            public void onError(String errorMsg) {
                                // Errors go back to the same backend for display, and userCallback
                                // does not run.
                                mamaAuthApi.showMamaAuthError(errorMsg);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 方案收藏
     */
    public void updateCollectState(final String jsonStr, final UserOpCallback callback) {
        // Nothing is parsed until login succeeds, so a cancelled login leaves the shared state
        // untouched.
        runAfterLogin(new UserCallback() {
            @Override
            public void onSuccess() {
                JSONObject jsonObject = JSON.parseObject(jsonStr);
                String itemId = jsonObject.getString("itemId");
                // jsonStr must hold itemId, collect and collectCount; collect is unboxed from a
                // Boolean, so it must be present.
                boolean collect = jsonObject.getBoolean("collect");
                String collectCount = jsonObject.getString("collectCount");
                JSONObject updateData = new JSONObject();
                updateData.put("select", collect);
                updateData.put("stateId", itemId);
                updateData.put("selectKey", "isCollected");
                updateData.put("stateCount", collectCount);
                updateData.put("stateCountKey", "designerFavoriteCount");
                // Example: {"itemId":"42","collect":true,"collectCount":"10"} publishes under
                // scene newCollect, key 42, a payload with select true, stateId 42, stateCount 10
                // and the fixed key names above.
                StateHub.getInstance().setValue("newCollect", itemId, updateData);
                // The optional callback runs only after the state has been published.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 关注
     */
    public void updateFollowState(final String jsonStr, final UserOpCallback callback) {
        runAfterLogin(new UserCallback() {
            @Override
            public void onSuccess() {
                JSONObject jsonObject = JSON.parseObject(jsonStr);
                String followId = jsonObject.getString("followId");
                // isFollowed is unboxed from a Boolean, so jsonStr must contain it.
                boolean isFollowed = jsonObject.getBoolean("isFollowed");

                // The payload has the same shape that DesignerCustomeFollowView.changeFollow
                // publishes under the follow scene, here with followKey fixed to followShop.
                JSONObject updateData = new JSONObject();
                updateData.put("followId", followId);
                updateData.put("followKey", "followShop");
                updateData.put("isFollowed", isFollowed);
                //更新状态
                StateHub.getInstance().setValue("follow", followId, updateData);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public boolean isAuthorized() {
        // Reports false rather than failing when no auth backend has been set.
        if (authApi != null) {
            return authApi.isAuthorized();
        } else {
            return false;
        }
    }

    public boolean isLoggedIn() {
        // Reports false when no login backend has been set.
        if (loginApi != null) {
            return loginApi.isLoggedIn();
        } else {
            return false;
        }
    }

    /**
     * Inner callbacks read the backend fields when they fire, so a backend replaced mid-chain is
     * the one used by later stages.
     */
    public void setLoginApi(CustomLoginApi loginApi) {
        this.loginApi = loginApi;
    }

    public void setMamaAuthApi(CustomeMamaAuthApi mamaAuthApi) {
        this.mamaAuthApi = mamaAuthApi;
    }

    public void setAuthApi(CustomAuthApi authApi) {
        this.authApi = authApi;
    }

    /**
     * Optional completion hook for the collect and follow updates; it may be null.
     */
    public interface UserOpCallback {
        void onSuccess();

    }
}
