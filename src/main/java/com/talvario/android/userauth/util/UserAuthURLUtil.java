/*
 * Builds the page addresses for the user authentication flow and picks a host from the environment
 * that AppPackageInfo.init selected. Each getter reads AppPackageInfo.getEnv() on every call, so
 * the result depends on init having run first. Before init, env is null and the production address
 * is returned. STAGE and TEST map to the same host, while PRODUCT, TEST_2 and null fall through to
 * the other host. Only getHubUrl takes input: it appends an optional source query parameter and
 * logs the result.
 */
package com.talvario.android.userauth.util;

import android.net.Uri;
import android.text.TextUtils;

import com.talvario.appinfo.AppPackageInfo;
import com.talvario.log.DesignerLog;

public class UserAuthURLUtil {

    public static String getHubUrl(String type) {
        AppPackageInfo.Env env = AppPackageInfo.getEnv();
        String url;
        // Comparing enums with == is safe when env is null; any value other than STAGE or TEST
        // reaches the else branch.
        if (env == AppPackageInfo.Env.STAGE) {
            url = "https://market.wapa.taobao.com/app/topping/topping-weex-apply/pages/pages_V1.1_Hub?disableNav=true";
        } else if (env == AppPackageInfo.Env.TEST) {
            url = "https://market.wapa.taobao.com/app/topping/topping-weex-apply/pages/pages_V1.1_Hub?disableNav=true";
        } else {
            url = "https://market.m.taobao.com/app/topping/topping-weex-apply/pages/pages_V1.1_Hub?disableNav=true";
        }
        // A null or empty type leaves the address unchanged. Otherwise Uri.Builder encodes the
        // value and adds it after the existing disableNav parameter, so type "banner" gives an
        // address ending in ?disableNav=true&source=banner.
        if (!TextUtils.isEmpty(type)) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("source", type).build().toString();
        }
        // Logs the final address, including any source parameter, at error level on every call.
        DesignerLog.error("UserAuthURLUtil", "the auth url is: " + url);
        return url;
    }

    /**
     * Uses the same host selection as getHubUrl, for the basic info page, and adds no query
     * parameter.
     */
    public static String getBasicInfoUrl() {
        AppPackageInfo.Env env = AppPackageInfo.getEnv();
        String url;
        if (env == AppPackageInfo.Env.STAGE) {
            url = "https://market.wapa.taobao.com/app/topping/topping-weex-apply/pages/pages_BasicInfo?disableNav=true";
        } else if (env == AppPackageInfo.Env.TEST) {
            url = "https://market.wapa.taobao.com/app/topping/topping-weex-apply/pages/pages_BasicInfo?disableNav=true";
        } else {
            url = "https://market.m.taobao.com/app/topping/topping-weex-apply/pages/pages_BasicInfo?disableNav=true";
        }
        return url;
    }

    public static String getCertificationInfoUrl() {
        AppPackageInfo.Env env = AppPackageInfo.getEnv();
        String url;
        if (env == AppPackageInfo.Env.STAGE) {
            url = "https://market.wapa.taobao.com/app/topping/topping-weex-apply/pages/pages_CertificationInfo?disableNav=true";
        } else if (env == AppPackageInfo.Env.TEST) {
            url = "https://market.wapa.taobao.com/app/topping/topping-weex-apply/pages/pages_CertificationInfo?disableNav=true";
        } else {
            url = "https://market.m.taobao.com/app/topping/topping-weex-apply/pages/pages_CertificationInfo?disableNav=true";
        }
        return url;
    }

    public static String getRoleUrl() {
        AppPackageInfo.Env env = AppPackageInfo.getEnv();
        String url;
        if (env == AppPackageInfo.Env.STAGE) {
            url = "https://market.wapa.taobao.com/app/topping/topping-weex-apply/pages/pages_Role?disableNav=true";
        } else if (env == AppPackageInfo.Env.TEST) {
            url = "https://market.wapa.taobao.com/app/topping/topping-weex-apply/pages/pages_Role?disableNav=true";
        } else {
            url = "https://market.m.taobao.com/app/topping/topping-weex-apply/pages/pages_Role?disableNav=true";
        }
        return url;
    }

    /**
     * Unlike the other getters, this page sits under a different path and carries no disableNav
     * parameter.
     */
    public static String getUserGuideUrl() {
        AppPackageInfo.Env env = AppPackageInfo.getEnv();
        String url;
        if (env == AppPackageInfo.Env.STAGE) {
            url = "https://market.wapa.taobao.com/app/topping/design-D-h5/pages/UserGuideEntry/index.html";
        } else if (env == AppPackageInfo.Env.TEST) {
            url = "https://market.wapa.taobao.com/app/topping/design-D-h5/pages/UserGuideEntry/index.html";
        } else {
            url = "https://market.m.taobao.com/app/topping/design-D-h5/pages/UserGuideEntry/index.html";
        }
        return url;
    }

}
