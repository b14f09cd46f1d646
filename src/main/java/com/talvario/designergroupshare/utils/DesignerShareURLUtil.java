/*
 * Builds share links: relative mini-program page paths for an item, a coupon or a list, and a full
 * web address for a list that depends on the app's build environment.
 */
package com.talvario.designergroupshare.utils;

import com.talvario.appinfo.AppPackageInfo;

/**
 * 设计家分享 URL 工具类
 */

public class DesignerShareURLUtil {
    public static final String ITEM_DETAIL_URL_FORMAT = "pages/About/ItemDetail/index?itemId=%s&skuId=%s&detailLogId=%s";
    public static final String COUPON_DETAIL_URL_FORMAT = "pages/About/Coupons/index?itemId=%s&skuId=%s&detailLogId=%s";
    public static final String LIST_URL_FORMAT = "pages/About/GroupProductShare/index?itemType=haohuo_app&logId=%s";


    /**
     * Arguments fill the placeholders in order, without encoding. For example,
     * getItemDetailUrl("12", "34", "ab") gives
     * pages/About/ItemDetail/index?itemId=12&skuId=34&detailLogId=ab. A null argument becomes the
     * text null.
     */
    public static String getItemDetailUrl(String itemId, String skuId, String detailLogId) {
        return String.format(ITEM_DETAIL_URL_FORMAT, itemId, skuId, detailLogId);
    }

    public static String getCouponDetailUrl(String itemId, String skuId, String detailLogId) {
        return String.format(COUPON_DETAIL_URL_FORMAT, itemId, skuId, detailLogId);
    }

    /**
     * The list page path carries itemType haohuo_app, while the web address below uses haohuo.
     */
    public static String getListUrl(String logId) {
        return String.format(LIST_URL_FORMAT, logId);
    }

    public static String getListWebUrl(String logId) {
        // STAGE and TEST return the same string, and every other environment gets the same page on
        // a different host.
        AppPackageInfo.Env env = AppPackageInfo.getEnv();
        if (env == AppPackageInfo.Env.STAGE) {
            return String.format("https://market.wapa.taobao.com/app/homeai-fe/tp-miniapp-wx/pages/About/index.html#/groupProductShare?logId=%s&itemType=haohuo", logId);
        } else if (env == AppPackageInfo.Env.TEST) {
            return  String.format("https://market.wapa.taobao.com/app/homeai-fe/tp-miniapp-wx/pages/About/index.html#/groupProductShare?logId=%s&itemType=haohuo", logId);
        } else {
            return  String.format("https://market.m.taobao.com/app/homeai-fe/tp-miniapp-wx/pages/About/index.html#/groupProductShare?logId=%s&itemType=haohuo", logId);
        }
    }
}
