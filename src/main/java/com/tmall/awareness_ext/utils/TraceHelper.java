/*
 * Sends custom analytics hits through the UTAnalytics default tracker; both shorter overloads fill
 * in defaults and end in the six-argument one, which builds and sends the hit.
 */
package com.tmall.awareness_ext.utils;

import android.text.TextUtils;

import com.ut.mini.UTAnalytics;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;

import java.util.HashMap;
import java.util.Map;

public class TraceHelper {

    public static void trace(String dimension,String page,Map<String,String> trackMap) {
        // Uses event id 19999 and no spm-cnt.
        trace(dimension,19999,page,"",trackMap);
    }

    public static void trace(String dimension,int eventId,String page,String spmCnt,Map<String,String> trackMap) {
        Map<String ,String > extParams = trackMap;
        // A caller-supplied map is not copied, so spm-cnt is written into the caller's own map.
        if(trackMap == null) {
            extParams = new HashMap<>();
        }
        if(!TextUtils.isEmpty(spmCnt)){
            extParams.put("spm-cnt" ,spmCnt);
        }
        // The page is prefixed with the dimension, e.g. dimension "a" and page "home" give
        // "a_home".
        trace(dimension,eventId,dimension+"_"+page,"","",extParams);
    }

    public static void trace(String dimension,int eventId,String page,String arg2,String arg3, Map<String,String> trackMap) {
        UTOriginalCustomHitBuilder hitBuilder  = new UTOriginalCustomHitBuilder(dimension,eventId,page,arg2,arg3,trackMap);
        UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
    }
}
