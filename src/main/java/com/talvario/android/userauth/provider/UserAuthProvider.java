/*
 * Loads the signed-in user's profile from a backend request, keeping it both in a static in-memory
 * field and in the default persistent cache under a key built from the user id and hid.
 * queryUserInfoWithStrategy chooses cache only, network only, or cache first and then a network
 * refresh. Concurrent network queries share one in-flight request: callbacks queue in
 * pendingCallbacks under the class lock until takePendingCallbacks drains them and resets the
 * flag. Successful data passes through cacheUserInfo, which rejects blacklisted roles with a
 * broadcast, detects changes by hashing the JSON form, broadcasts changes and then stores the
 * data. A separate request reports the user's registration status with an optional register url.
 */
package com.talvario.android.userauth.provider;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvario.android.designerbusiness.orange.DesignerConfig;
import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.android.userauth.bean.UserMamaAuthStatusResponse;
import com.talvario.android.userauth.bean.UserProInfoBean;
import com.talvario.android.userauth.bean.UserProInfoQueryResponse;
import com.talvario.android.userauth.interfaces.IUserMamaAuthResultCallback;
import com.talvario.android.userauth.request.UserInfoQueryRequest;
import com.talvario.android.userauth.request.UserMamaAuthStatusRequest;
import com.talvario.android.userauth.util.UserAuthUtil;
import com.talvario.cache.CacheManager;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.MD5Util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 通过后台提供的接口获取用户相关信息
 */
public class UserAuthProvider {
    public static final String TAG = "DesignerUserAuth";
    /**
     * In-memory copy shared by all callers; set by cacheUserInfo and by cache reads, cleared by
     * clearCache.
     */
    public static UserProInfoBean currentUserInfo;
    /**
     * True from the moment a network request is sent until takePendingCallbacks runs; read and
     * written only under the class lock.
     */
    private static boolean isQueryingNetwork = false;
    /**
     * Callbacks waiting on the in-flight request; null entries are allowed (the prefer-cache
     * refresh adds one) and are skipped on delivery.
     */
    private static final List<IRequestCallback<UserProInfoBean>> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Last key produced by buildCacheKey; clearCache removes the stored entry only through this
     * field, so nothing is removed if no key was built since the last clear.
     */
    private static String cacheKey;

    /**
     * A null bean changes nothing; a blacklisted bean triggers its broadcast but leaves both the
     * memory copy and the stored entry untouched.
     */
    private static void cacheUserInfo(UserProInfoBean userproBean) {
        DesignerLog.info(TAG, "cacheUserInfo");
        if (userproBean == null) {
            DesignerLog.info(TAG, "cacheUserInfo, the infoBean is null");
            return;
        }
        // if blackrole, broadcast and return
        if (isBlackRole(userproBean.roleList)) {
            DesignerLog.info(TAG, "cacheUserInfo, the user is black role");
            DesignerUserAuthManager.sendBlackRoleBroadcast();
            return;
        }

        // check userinfo changed and cache userinfo to DB and broadcast
        boolean userInfoChanged = currentUserInfo == null ? UserAuthUtil.isAuthenticated(userproBean) : true;
        // if the userinfo is not null, check if it changed
        if (null != currentUserInfo) {
            String md5Current = MD5Util.md5(JSON.toJSONString(currentUserInfo));
            String md5New = MD5Util.md5(JSON.toJSONString(userproBean));
            userInfoChanged = !md5Current.equalsIgnoreCase(md5New);
        }

        // Replaced even when unchanged, and before the broadcast, so listeners reading
        // currentUserInfo already see the new bean.
        currentUserInfo = userproBean;

        if (userInfoChanged) {
            DesignerLog.info(TAG, "cacheUserInfo, notify user auth changed");
            // notify auth state changed
            DesignerUserAuthManager.sendAuthInfoChangedBroadcast(currentUserInfo);
        }

        DesignerLog.info(TAG, "cacheUserInfo, store cache to DB, the key: " + buildCacheKey() + ", userinfo: " + currentUserInfo.toString());
        // store cache to database
        CacheManager.getDefaultCache().put(buildCacheKey(), currentUserInfo);
    }

    /**
     * Broadcasts a null auth change every time, even when nothing was cached.
     */
    public static void clearCache() {
        DesignerLog.info(TAG, "in clearCache");
        currentUserInfo = null;
        if (!TextUtils.isEmpty(cacheKey)) {
            DesignerLog.info(TAG, "in clearCache, remove cache from DB");
            CacheManager.getDefaultCache().remove(cacheKey);
            cacheKey = null;
        }
        // notify auth state changed
        DesignerLog.info(TAG, "in clearCache, notifyUserAuthInfoChanged");
        DesignerUserAuthManager.sendAuthInfoChangedBroadcast(null);
    }

    private static String buildCacheKey() {
        // Side effect: every call overwrites cacheKey, so reads and writes both keep it pointing
        // at the current user's entry.
        cacheKey = DesignerLogin.getInstance().getUserId() + "_" + DesignerLogin.getInstance().getHid();
        return cacheKey;
    }

    /**
     * Only the first role is checked, e.g. roles ["a","b"] are rejected only if "a" is in the
     * configured list. Any failure reading the config, such as a missing value or one that is not
     * a list, is caught and counts as not blacklisted.
     */
    private static boolean isBlackRole(List<String> roleList) {
        boolean isBlackRole = false;
        if (roleList != null && roleList.size() > 0) {
            String roleName = roleList.get(0);
            if (!TextUtils.isEmpty(roleName)) {
                try {
                    List<String> roleBlackList = (List<String>)DesignerConfig.getInstance().getConfigValue("role_blacklist_config");
                    isBlackRole = roleBlackList.contains(roleName);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return isBlackRole;
    }

    /**
     * 异步查询设计师是否已注册阿里妈妈
     *
     * @param callback 回调对象
     */
    public static void queryMamaAuthStatus(final IUserMamaAuthResultCallback callback) {
        // A null success response, or an unregistered user without register info, reports false
        // with an empty url.
        TalvarioMtopfit.sendRequest(new UserMamaAuthStatusRequest(), new IRequestCallback<UserMamaAuthStatusResponse>() {
            @Override
            public void onError(Throwable e) {
                // Request failures are reported the same way as an unregistered user with no
                // register info.
                if (callback != null) {
                    callback.onMamaAuthResult(false, "");
                }
            }

            @Override
            public void onSuccess(UserMamaAuthStatusResponse response) {
                if (response != null && callback != null) {
                    // A registered user gets true with an empty url; otherwise the url from the
                    // register info is passed when present.
                    if (response.alimamaRegistered) {
                        callback.onMamaAuthResult(true, "");
                    } else {
                        UserMamaAuthStatusResponse.UserMamaAuthStatusUrlBean info = response.alimamaRegisterInfo;
                        if (info != null) {
                            callback.onMamaAuthResult(false, info.url);
                        } else {
                            callback.onMamaAuthResult(false, "");
                        }
                    }
                } else if (callback != null) {
                    callback.onMamaAuthResult(false, "");
                }
            }
        });
    }

    /**
     * 异步查询用户信息，先查询缓存，再查网络。
     *
     * @param callback 回调对象，可为null
     */
    public static void queryUserInfo(IRequestCallback<UserProInfoBean> callback) {
        // Strategy 0 matches no case and takes the cache-then-network default.
        queryUserInfoWithStrategy(callback, 0);
    }

    /**
     * 异步查询用户信息。
     *
     * @param callback 回调对象，可为null
     * @param strategy 选择查询策略：
     *                 1 只查询缓存，不触发网络请求
     *                 2 只查询网络，不查询缓存
     *                 其他 先查询缓存，再查网络
     */
    public static void queryUserInfoWithStrategy(IRequestCallback<UserProInfoBean> callback, int strategy) {
        // 未登录或信任登录失效时，不返回数据
        if (!DesignerLogin.getInstance().isSessionValid() || !DesignerLogin.getInstance().isTrustLoginEnabled()) {
            DesignerLog.info(TAG, "in queryUserInfo, session not valid");
            if (null != callback) {
                callback.onError(new Exception("session not valid"));
            }
            return;
        }

        switch (strategy) {
            case 1:
                DesignerLog.info(TAG, "in queryUserInfo, STRATEGY_CACHE_ONLY");
                // The cache result may be null, and the callback then receives onSuccess with null
                // rather than an error.
                UserProInfoBean cache = queryUserInfoFromCache();
                if (null != callback) {
                    callback.onSuccess(cache);
                }
                break;
            case 2:
                DesignerLog.info(TAG, "in queryUserInfo, STRATEGY_FORCE_NETWORK");
                queryUserInfoFromNetwork(callback);
                break;
            default:
                DesignerLog.info(TAG, "in queryUserInfo, STRATEGY_PREFER_CACHE");
                // 先返回内存和数据库中的缓存数据，再请求网络更新缓存
                UserProInfoBean cachedUserInfo = queryUserInfoFromCache();
                // On a hit the caller is answered from cache and a refresh runs with a null
                // callback, so the caller is not called twice; the fresh data only reaches
                // listeners through the change broadcast in cacheUserInfo.
                if (cachedUserInfo != null) {
                    DesignerLog.info(TAG, "in queryUserInfo, STRATEGY_PREFER_CACHE, cache hit");
                    if (null != callback) {
                        DesignerLog.info(TAG, "in queryUserInfo, STRATEGY_PREFER_CACHE, cache hit, callback");
                        callback.onSuccess(cachedUserInfo);
                    }
                    DesignerLog.info(TAG, "in queryUserInfo, STRATEGY_PREFER_CACHE, cache hit, update userinfo from network");
                    // 总是去请求一次网络以更新缓存
                    queryUserInfoFromNetwork(null);
                } else {
                    DesignerLog.info(TAG, "in queryUserInfo, STRATEGY_PREFER_CACHE， the cache is null, query from network");
                    // 从网络请求
                    queryUserInfoFromNetwork(callback);
                }
        }
    }

    /**
     * Public read that also updates currentUserInfo when a stored entry exists; with an invalid
     * session it returns null without clearing memory.
     */
    public static UserProInfoBean queryUserInfoFromCache() {
        DesignerLog.info(TAG, "queryUserInfoFromCache");
        if (DesignerLogin.getInstance().isSessionValid() && DesignerLogin.getInstance().isTrustLoginEnabled()) {
            // A stored entry replaces the memory copy; when none exists, whatever currentUserInfo
            // already holds is returned, which may be null.
            if ((UserProInfoBean) CacheManager.getDefaultCache().get(buildCacheKey()) != null) {
                DesignerLog.info(TAG, "queryUserInfoFromCache, db cache hit, the key: " + buildCacheKey());
                currentUserInfo = (UserProInfoBean) CacheManager.getDefaultCache().get(buildCacheKey());
            } else {
                DesignerLog.warn(TAG, "queryUserInfoFromCache, cache not exist, the key: " + buildCacheKey());
            }

            String userInfo = currentUserInfo != null ? currentUserInfo.toString() : "";
            DesignerLog.info(TAG, "queryUserInfoFromCache, session is valid, the key: " + buildCacheKey() + ", userInfo: " + userInfo);
            return currentUserInfo;
        } else {
            DesignerLog.info(TAG, "queryUserInfoFromCache, session not valid, return null");
            return null;
        }
    }

    /**
     * Adding the callback and checking the flag under the same lock means only one request is in
     * flight: three calls before the response give one request and three delivered callbacks.
     */
    private static void queryUserInfoFromNetwork(IRequestCallback<UserProInfoBean> callback) {
        DesignerLog.info(TAG, "queryUserInfoFromNetwork, userinfo is in query, add new request to query list, callback is: " + (callback != null ? callback.toString() : ""));
        synchronized (UserAuthProvider.class) {
            pendingCallbacks.add(callback);
            if (isQueryingNetwork) {
                return;
            }

            isQueryingNetwork = true;
        }
        DesignerLog.info(TAG, "queryUserInfoFromNetwork, userinfo is in query, set tag to true");
        // The request is sent outside the lock, and callbacks are later invoked outside it as
        // well, so a callback may safely start a new query.
        TalvarioMtopfit.sendRequest(new UserInfoQueryRequest(), new IRequestCallback<UserProInfoQueryResponse>() {
            @Override
            public void onError(Throwable throwable) {
                // Emptying the queue and resetting the flag before notifying lets callers queued
                // meanwhile send a fresh request.
                List<IRequestCallback<UserProInfoBean>> callbacks = takePendingCallbacks();
                for (IRequestCallback<UserProInfoBean> requestCallback : callbacks) {
                    if (null == requestCallback) {
                        continue;
                    }
                    requestCallback.onError(throwable);
                }
            }

            @Override
            public void onSuccess(UserProInfoQueryResponse userProInfoQueryResponse) {
                DesignerLog.info(TAG, "queryUserInfoFromNetwork, onSuccess");
                // The queue is emptied and the flag reset first, so callers queued meanwhile send
                // a new request.
                List<IRequestCallback<UserProInfoBean>> callbacks = takePendingCallbacks();
                if (null != userProInfoQueryResponse) {
                    // The code is compared case-insensitively; the data is cached before callbacks
                    // run, so they observe the updated currentUserInfo.
                    if ("SUCCESS".equalsIgnoreCase(userProInfoQueryResponse.code)) {
                        DesignerLog.info(TAG, "queryUserInfoFromNetwork, onSuccess, the code is SUCCESS");
                        cacheUserInfo(userProInfoQueryResponse.data);
                        for (IRequestCallback<UserProInfoBean> requestCallback : callbacks) {
                            if (null == requestCallback) {
                                continue;
                            }
                            DesignerLog.info(TAG, "queryUserInfoFromNetwork, onSuccess, the code is SUCCESS，" + " onSuccess callback to: " + requestCallback);
                            // Callbacks get the raw data even when cacheUserInfo ignored it as
                            // null or blacklisted.
                            requestCallback.onSuccess(userProInfoQueryResponse.data);
                        }
                    } else {
                        // Any other code reaches every queued callback as the same generic error,
                        // without touching the cache.
                        for (IRequestCallback<UserProInfoBean> requestCallback : callbacks) {
                            if (null == requestCallback) {
                                continue;
                            }
                            requestCallback.onError(new Exception("response code is not SUCCESS"));
                        }
                    }
                } else {
                    // A null response is treated as a failure for every queued callback.
                    for (IRequestCallback<UserProInfoBean> requestCallback : callbacks) {
                        if (null == requestCallback) {
                            continue;
                        }
                        requestCallback.onError(new Exception("the response is null"));
                    }
                }
            }

        });
    }

    /**
     * Copying and clearing under the lock hands each batch of callbacks to exactly one response;
     * callbacks added afterwards wait for the next request.
     */
    private static List<IRequestCallback<UserProInfoBean>> takePendingCallbacks() {
        synchronized (UserAuthProvider.class) {
            List<IRequestCallback<UserProInfoBean>> callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
            isQueryingNetwork = false;
            return callbacks;
        }
    }

}
