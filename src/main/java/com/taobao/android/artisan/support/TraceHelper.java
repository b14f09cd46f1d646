/*
 * Sends one custom analytics event: the arguments go straight into a UT custom hit builder, and
 * the built hit goes to the default tracker.
 */
package com.taobao.android.artisan.support;

import com.ut.mini.UTAnalytics;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;

import java.util.Map;

public class TraceHelper {
    public static void trace(String pageName,int eventId,String arg1,String arg2,String arg3,Map<String,String> args){
       UTOriginalCustomHitBuilder customHitBuilder=new UTOriginalCustomHitBuilder(pageName, eventId, arg1, arg2, arg3, args);
       UTAnalytics.getInstance().getDefaultTracker().send(customHitBuilder.build());
    }
}
