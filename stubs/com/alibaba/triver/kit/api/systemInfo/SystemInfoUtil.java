package com.alibaba.triver.kit.api.systemInfo;

import android.app.Activity;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.core.service.SystemInfoService;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app container's system-info helper: the system info of the page's
 * screen (as getSystemInfo answers it) as a JSON string, or null while the page is not shown.
 */
public class SystemInfoUtil {

    public static String getSystemInfoString(Page page) {
        Activity activity = page != null && page.getPageContext() != null ? page.getPageContext().getActivity() : null;
        if (activity == null) {
            return null;
        }
        SystemInfoService.ExtraSystemInfo extra = SystemInfoService.ExtraSystemInfo.create();
        if (page.getApp() != null) {
            extra.appId = page.getApp().getAppId();
        }
        JSONObject info = new SystemInfoService().getSystemInfo(activity, extra);
        return info == null ? null : info.toJSONString();
    }
}
