package com.taobao.taopai.business.module.ihome;

import android.app.Activity;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.util.TPUTUtil;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Thin wrappers over the UT default tracker for page exposure and button clicks.
 */
public class IHomeUserTrackUtils {
    /**
     * 业务类型
     */
    public static final String KEY_BIZ_TYPE = "biz_type";

    /**
     * 页面曝光统计
     *
     * @param pageName 页面名称
     * @param SPM_CNT  SPM_CNT
     * @param activity 当前Activity
     * @param params 页面参数
     */
    public static void pageAppear(String pageName, String SPM_CNT, Activity activity, TaopaiParams params) {
        //页面曝光
        UTAnalytics.getInstance().getDefaultTracker().pageAppear(activity);
        //更新页面名称
        updatePageName(activity, pageName);
        //页面属性
        Map<String, String> pageBizParams = new HashMap<>();
        // With null params the biz_type property is left out, not sent as null.
        if (params != null) {
            pageBizParams.put(KEY_BIZ_TYPE, params.bizType);
        }
        // spm-cnt goes into the same map as biz_type, so both reach the page in one update.
        pageBizParams.put("spm-cnt", SPM_CNT);
        updatePageProperties(activity, pageBizParams);
    }

    /**
     * 更新页面名称
     *
     * @param aPageObject 当前Activity
     * @param aPageName   页面名称
     */
    public static void updatePageName(Object aPageObject, String aPageName) {
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(aPageObject, aPageName);
    }

    /**
     * 更新页面属性
     *
     * @param aPageObject  当前Activity
     * @param aProperties  页面属性
     */
    public static void updatePageProperties(Object aPageObject, Map<String, String> aProperties) {
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(aPageObject, aProperties);
    }

    /**
     * 按钮点击
     *
     * @param pageName 当前页面名
     * @param arg1     当前按钮名称 arg1 字段
     * @param bizArgs  按钮参数
     * @param params   Taopai参数
     */
    public static void commitClick(String pageName, String arg1, HashMap<String, String> bizArgs, TaopaiParams params) {
        //1.生成按钮参数
        Map<String, String> btnBizParams = bizArgs != null ? bizArgs : new HashMap<String, String>();
        // When bizArgs is given it is the map itself, so biz_type is written into the caller's
        // map.
        if (params != null) {
            btnBizParams.put(KEY_BIZ_TYPE, params.bizType);
        }
        if (bizArgs != null && bizArgs.size() > 0) {
            btnBizParams.putAll(bizArgs);
        }
        // Every click is committed under the fixed page Page_SocialVideoRecording as a Button
        // event, whatever pageName is passed.
        TPUTUtil.commit("Page_SocialVideoRecording", "Button", arg1, btnBizParams);
    }
}
