/*
 * Each method ignores every argument but the callback and calls it at once, on the caller's
 * thread, with success false and a fixed message; a null callback gets nothing.
 */
package com.taobao.relationship.ariverBridge;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the follow-relationship SDK (a server-backed service): with no server, every call
 * answers once that it failed.
 */
public class TBFollowSDK {

    private static void answerUnavailable(FollowCallback callback) {
        if (callback == null) {
            return;
        }
        JSONObject result = new JSONObject();
        result.put("success", false);
        result.put("errorMessage", "follow service unavailable");
        callback.onResult(result);
    }

    public static void hasFollowed(String accountId, String followedId, String type, String extra, FollowCallback callback) {
        answerUnavailable(callback);
    }

    public static void addFollow(String accountId, String followedId, String type, String option, String originBiz,
                                 String originPage, String originFlag, String showAnimation, String showToast,
                                 String guideToastUrl, String guideCardUrl, String extra, FollowCallback callback,
                                 Activity activity) {
        answerUnavailable(callback);
    }

    public static void loadGuideImgs(String guideToastUrl, String guideCardUrl, FollowCallback callback) {
        answerUnavailable(callback);
    }

    public static void removeFollow(String accountId, String followedId, String type, String originBiz,
                                    String originPage, String originFlag, String showUnFollowConfirmation,
                                    String showToast, String extra, FollowCallback callback, Activity activity) {
        answerUnavailable(callback);
    }
}
