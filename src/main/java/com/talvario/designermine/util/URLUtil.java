/*
 * Returns H5 page URLs for commission, feedback, invite and rank-interests pages, choosing the
 * stage host when AppPackageInfo reports STAGE and the production host otherwise.
 */
package com.talvario.designermine.util;

import com.talvario.appinfo.AppPackageInfo;

public class URLUtil {

    /**
     * disableNav=true sits in the query before the '#' route, so it is part of the page URL rather
     * than the hash route.
     */
    public static String getMyCommissionUrl() {
        if (AppPackageInfo.getEnv() == AppPackageInfo.Env.STAGE) {
            return "https://h5.stage.example/app/selection/pages/index/index.html?disableNav=true#/myCommssoin";
        } else {
            return "https://h5.example/app/selection/pages/index/index.html?disableNav=true#/myCommssoin";
        }
    }

    /**
     * Only the feedback URL has a separate TEST host; in the other three methods TEST falls
     * through to the production URL.
     */
    public static String getFeedbackUrl() {
        AppPackageInfo.Env env = AppPackageInfo.getEnv();
        if (env == AppPackageInfo.Env.STAGE) {
            return "https://h5.stage.example/app/designer/index.html#/h5/feedback?source=designerApp";
        } else if (env == AppPackageInfo.Env.TEST) {
            return "https://h5.test.example/app/designer/index.html#/h5/feedback?source=designerApp";
        } else {
            return "https://h5.example/app/designer/index.html#/h5/feedback?source=designerApp";
        }
    }

    public static String getInviteUrl() {
        if (AppPackageInfo.getEnv() == AppPackageInfo.Env.STAGE) {
            return "https://h5.stage.example/app/invite/pages/Invite/index.html?disableNav=true";
        } else {
            return "https://h5.example/app/invite/pages/Invite/index.html?disableNav=true";
        }
    }

    /**
     * Unlike the commission and invite URLs, this one carries no disableNav parameter.
     */
    public static String getRankInterestsUrl() {
        if (AppPackageInfo.getEnv() == AppPackageInfo.Env.STAGE) {
            return "https://h5.stage.example/app/selection/pages/index/index.html#/rankInterests";
        } else {
            return "https://h5.example/app/selection/pages/index/index.html#/rankInterests";
        }
    }
}
