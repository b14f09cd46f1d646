/*
 * Sends page views, control clicks and custom events to the UT analytics tracker. Each one carries
 * the current PublishSession value as a "session" property whenever a session exists. pageAppear
 * marks the activity as shown and sets its page name and spm-cnt property. commit and
 * customEventTrack build a hit and send it at once.
 */
package com.taobao.android.publisher.util;

import android.app.Activity;

import com.taobao.statistic.CT;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.Map;

public class UTUtil {
    private final static String TAG = UTUtil.class.getSimpleName();

    private static void updatePageName(Object aPageObject,String aPageName){
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(aPageObject,aPageName);
    }

    private static void updatePageProperties(Object aPageObject,Map<String,String> aProperties){
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(aPageObject,aProperties);
    }

    public static void pageAppear(Activity activity, String pageName, String spmCnt){
        UTAnalytics.getInstance().getDefaultTracker().pageAppear(activity);
        updatePageName(activity, pageName);

        Map<String, String> args = new HashMap<String, String>();
        // spmCnt is stored even when null, since HashMap accepts null values.
        args.put("spm-cnt", spmCnt);
        PublishSession session = PublishSession.getPublishSession();
        if (session != null) {
            args.put("session", session.getValue());
        }

        updatePageProperties(activity, args);
    }

    public static void commit(String page, String ct, String token, Map<String, String> args) {
        // A null page, ct or token drops the event without sending anything.
        if(page == null || ct == null || token == null){
            return;
        }
        Map<String, String> properties = new HashMap<String, String>();
        if (args != null) {
            // args are copied into a new map, so the caller's map is never changed. A "session"
            // key in args is replaced by the current session.
            properties.putAll(args);
        }
        PublishSession session = PublishSession.getPublishSession();
        if (session != null) {
            properties.put("session", session.getValue());
        }
        String pageName = page;
        // Adds the Page_ prefix only once. For example, Publish becomes Page_Publish, and
        // Page_Publish stays as it is.
        if(!pageName.startsWith("Page_")){
            pageName = "Page_"+pageName;
        }
        // The control name is the CT value for ct, a hyphen, then the token.
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(pageName, CT.valueOf(ct) + "-" + token);
        builder.setProperties(properties);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        TaoLog.d(TAG, "commit UT : " + page + " : " + ct + " : " + token);
    }

    /**
     * 按页面统计，统计事件触发的hit
     */
    public static final void customEventTrack(String pageName,String eventName, Map<String,String> args){
        try {
            // The hit name joins page and event with an underscore, e.g. Page_Edit and click give
            // Page_Edit_click.
            String hitName = pageName+"_"+eventName;
            UTHitBuilders.UTCustomHitBuilder lHitBuilder = new UTHitBuilders.UTCustomHitBuilder(hitName);
            lHitBuilder.setEventPage(pageName);
            String argsString = "";
            if (args != null){
                for (String key : args.keySet()){
                    lHitBuilder.setProperty(key,args.get(key));
                    argsString = argsString+"["+key+":"+args.get(key)+"]";
                }
            }
            PublishSession session = PublishSession.getPublishSession();
            if (session != null) {
                // The session is set after the caller's properties, so it replaces any "session"
                // key from args.
                lHitBuilder.setProperty("session", session.getValue());
            }
            UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());
            TaoLog.d(TAG, "customEventTrack UT : " + pageName + " : " + hitName);
        }catch (Throwable t){
            //nothing
        }
    }
}
