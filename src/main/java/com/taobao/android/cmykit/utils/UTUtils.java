/*
 * Sends analytics hits to the UT default tracker in three forms: an original custom hit, a custom
 * event and a control (click) event. Each method joins page and eventId with "_" for the name,
 * flattens args into a "[key:value]" string for logging, logs it and then sends. Any Throwable is
 * caught and logged, so tracking failures never reach callers.
 */
package com.taobao.android.cmykit.utils;

import com.taobao.homeai.foundation.utils.LtLogUtils;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders.UTControlHitBuilder;
import com.ut.mini.UTHitBuilders.UTCustomHitBuilder;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;

import java.util.Map;

public class UTUtils {
    public static final void showEventTrack(String page,String eventId,Map<String,String> args){

        try {
            String eventName = page + "_" + eventId;
            // Here args go straight into the builder constructor instead of through setProperty,
            // and the constant 2201 is sent with every hit.
            UTOriginalCustomHitBuilder lHitBuilder = new UTOriginalCustomHitBuilder(page,
                    2201, eventName, null, null, args);
            String argsLog = "";
            // Null args just leave the log string empty; a map {a=1, b=2} logs as "[a:1][b:2]", in
            // the map's iteration order.
            if (args!=null) {
                for(String key:args.keySet()){
                    argsLog += "["+key+":"+args.get(key)+"]";
                }
            }
            LtLogUtils.Logi("UTUtils", "UTUtils.showEventTrack, eventName = "+ eventName + ", args = "+ argsLog);
            UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());
        }catch (Throwable t) {
            LtLogUtils.Loge("UTUtils", "UTUtils.showEventTrack + error happened in customEventTrack");
        }
    }


    public static final void customEventTrack(String pageName, String eventId, Map<String,String> args){
            try {
                String eventName = pageName + "_" + eventId;
                UTCustomHitBuilder lHitBuilder = new UTCustomHitBuilder(eventName);
                // The joined name identifies the event, the page is set separately, and each arg
                // is copied as a hit property.
                lHitBuilder.setEventPage(pageName);
                String argsLog = "";
                if (args!=null) {
                    for(String key:args.keySet()){
                        lHitBuilder.setProperty(key, args.get(key));
                        argsLog += "["+key+":"+args.get(key)+"]";
                    }
                }
                LtLogUtils.Logi("UTUtils", "UTUtils.customEventTrack, eventName = "+ eventName + ", args = "+ argsLog);
                UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());
            }catch (Throwable t) {
                 LtLogUtils.Loge("UTUtils", "UTUtils.customEventTrack + error happened in customEventTrack");
            }
    }

    public static final void clickEventTrack(String pageName, String eventId, Map<String,String> args){
        try {
            // The control builder takes page and eventId separately; the joined name appears only
            // in the log line.
            UTControlHitBuilder lHitBuilder = new UTControlHitBuilder(pageName, eventId);
            String argsLog = "";
            if (args!=null) {
                for(String key:args.keySet()){
                    lHitBuilder.setProperty(key, args.get(key));
                    argsLog += "["+key+":"+args.get(key)+"]";
                }
            }
            LtLogUtils.Logi("UTUtils", "UTUtils.clickEventTrack, eventName = "+ pageName + "_" + eventId+ ", args = "+ argsLog);
            UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());
        } catch (Throwable t) {
            LtLogUtils.Loge("UTUtils", "UTUtils.clickEventTrack + error happened in clickEventTrack");
        }
    }

}
