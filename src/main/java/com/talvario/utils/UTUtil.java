/*
 * Sends analytics hits to the default UT tracker. Click, custom and raw-id events are each built
 * with a hit builder and passed to send, while page tracking drives the tracker's appear and
 * disappear calls and attaches spm values. Every method except setGlobalProperty2 ends up inside a
 * catch of Throwable that only logs the message through DesignerLog, so a failed hit never reaches
 * the caller. All methods are static and keep no state; each call fetches the tracker from
 * UTAnalytics.getInstance().
 */
package com.talvario.utils;

import com.talvario.log.DesignerLog;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装的UT统计
 */
public class UTUtil {

    /**
     * UT 点击事件
     */
    public static void clickEventTrack(String pageName, String eventName, Map<String, String> properties) {
        try {
            // Click hits use a control builder that takes the page and event name together;
            // properties are passed straight to the builder without a null check.
            UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(pageName, eventName);
            builder.setProperties(properties);
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        } catch (Throwable e) {
            DesignerLog.error("UTUtil", "exception occurred in clickEventTrack: " + e.getMessage());
        }
    }

    /**
     * UT 自定义 事件
     */
    public static void customEventTrack(String pageName, String eventName, Map<String, String> properties) {
        try {
            // Unlike clickEventTrack, the custom builder takes only the event name, and the page
            // is set separately through setEventPage.
            UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(eventName);
            builder.setEventPage(pageName);
            builder.setProperties(properties);
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        } catch (Throwable e) {
            DesignerLog.error("UTUtil", "exception occurred in customEventTrack: " + e.getMessage());
        }
    }

    /**
     * Shorthand for pageTrackEvent with no extra fields, so only spm-cnt or spm-url is sent.
     */
    public static void pageTrack(Object page, String pageName, boolean isCurrentPage, String spm) {
        pageTrackEvent(page, pageName, isCurrentPage, spm, null);
    }


    /**
     * UT 页面事件
     *
     * @param page          页面对象
     * @param pageName      页面名
     * @param isCurrentPage true 进入页面    false 离开页面进入下个页面
     * @param spm           新页面spm
     * @param prameter      其它自定义字段
     */
    public static void pageTrackEvent(Object page, String pageName, boolean isCurrentPage, String spm, Map<String, String> prameter) {
        try {
            // Entering names the page first, then reports it as appeared and attaches its
            // properties; leaving reports the disappearance and stores spm for the next page.
            if (isCurrentPage) {
                UTAnalytics.getInstance().getDefaultTracker().updatePageName(page, pageName);

                Map<String, String> p = new HashMap<>();
                p.put("spm-cnt", spm);
                // Caller fields are added after spm-cnt, so a caller map that has its own spm-cnt
                // key replaces the given spm.
                if (prameter != null) {
                    p.putAll(prameter);
                }
                UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(page);
                UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(page, p);
            } else {
                // On leaving, prameter is not used at all; only spm-url goes to
                // updateNextPageProperties.
                Map<String, String> p = new HashMap<>();
                p.put("spm-url", spm);
                UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(page);
                UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(p);
            }
        } catch (Throwable e) {
            DesignerLog.error("UTUtil", "exception occurred in pageTrackEvent: " + e.getMessage());
        }
    }

    /**
     * UT 加入全局属性
     */
    public static void setGlobalProperty2(String key, String value) {
        // No try/catch here, so any exception from the tracker reaches the caller.
        UTAnalytics.getInstance().getDefaultTracker().setGlobalProperty(key, value);
    }

    /**
     * UT脚印事件 ev_id = 2201
     *
     * @param businessName
     * @param eventName
     * @param properties   其它自定字段
     */
    public static void showEventTrack(String businessName, String eventName, Map<String, String> properties) {
        try {
            // arg1 joins the two names with an underscore: business "cart" and event "open" give
            // "cart_open". The business name also fills the page slot of the builder.
            String arg1 = businessName + "_" + eventName;
            // The event id is fixed at 2201 for every call.
            UTHitBuilders.UTHitBuilder builder = new UTOriginalCustomHitBuilder(businessName, 2201, arg1, null, null, properties);
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        } catch (Throwable t) {
            DesignerLog.error("UTUtils", "UTUtils.showEventTrack + error happened in customEventTrack");
        }
    }

    /**
     * UT 原始事件：调用方给出事件id（如2101点击、2201曝光、19999自定义）
     *
     * @param pageName   页面名
     * @param eventName  事件名，作为arg1
     * @param eventId    UT事件id
     * @param properties 其它自定字段
     */
    public static void trackOrigin(String pageName, String eventName, int eventId, Map<String, String> properties) {
        try {
            // Same builder as showEventTrack, but the caller picks the event id and eventName is
            // passed unchanged as arg1.
            UTHitBuilders.UTHitBuilder builder = new UTOriginalCustomHitBuilder(pageName, eventId, eventName, null, null, properties);
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        } catch (Throwable t) {
            DesignerLog.error("UTUtil", "exception occurred in trackOrigin: " + t.getMessage());
        }
    }
}
