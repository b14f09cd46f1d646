/*
 * Builds design case detail addresses by putting a work id into fixed formats: two relative page
 * paths and an H5 address whose host depends on the app environment. String.format inserts the id
 * as is, without URL encoding, and a null id becomes the text null.
 */
package com.talvario.designerwork.utils;

import com.talvario.appinfo.AppPackageInfo;

public class WorkUtils {

    public final static String WORK_DETAIL_URL_FORMAT = "pages/About/DesginCase/index?id=%s";
    public final static String NEW_WORK_DETAIL_URL_FORMAT = "pages/About/DesginCaseItemList/index?designCaseRecId=%s";
    public final static String H5_NEW_WORKDETAIL_ONLINE = "https://market.example/app/homeai-fe/tp-miniapp-wx/pages/About/index.html?#/desginCaseItemList?designCaseRecId=%s";
    public final static String H5_NEW_WORKDETAIL_PRE = "https://market-pre.example/app/homeai-fe/tp-miniapp-wx/pages/About/index.html?#/desginCaseItemList?designCaseRecId=%s";

    public static String getWorkDetailUrl(String workId) {
        return String.format(WORK_DETAIL_URL_FORMAT, workId);
    }

    public static String getNewWorkDetailUrl(String workId) {
        return String.format(NEW_WORK_DETAIL_URL_FORMAT, workId);
    }

    public static String getH5NewWorkDetailUrl(String workId) {
        // Only the STAGE environment picks the pre-release host; every other env value gets the
        // online one.
        if (AppPackageInfo.getEnv() == AppPackageInfo.Env.STAGE) {
            return String.format(H5_NEW_WORKDETAIL_PRE, workId);
        }
        return String.format(H5_NEW_WORKDETAIL_ONLINE, workId);
    }
}
