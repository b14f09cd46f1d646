/*
 * Keeps one ratio per page key in a static ConcurrentHashMap shared by every caller of this class.
 * Setters check the name and range before storing, and getters build the key the same way, so
 * reads and writes line up.
 */
package com.taobao.monitor.impl.processor.launcher;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-page ratios in [0,1], keyed by page name with an optional suffix; 1 when none is set.
 */
public class PageCalculateThreshold {

    private static Map<String,Float> thresholds = new ConcurrentHashMap<>();

    /**
     * Rejects a null or empty name and any value outside 0 to 1; both 0 and 1 themselves are
     * accepted.
     */
    private static void validate(String pageName,float percent){
        if(TextUtils.isEmpty(pageName)){
            throw new IllegalArgumentException("pageName must not null");
        }

        if(percent > 1f || percent < 0f){
            throw new IllegalArgumentException("percent must in [0,1]");
        }
    }

    public static float getThreshold(String pageName){
        return getThreshold(pageName,null);
    }

    public static float getThreshold(String pageName,String simpleName){

        if(simpleName != null){
            // With simpleName "Main" the key for "Home" becomes "Home_Main", which is stored apart
            // from plain "Home".
            pageName = pageName + "_" + simpleName;
        }

        Float f = thresholds.get(pageName);
        if(f == null){
            // A page that was never set reads as 1, the top of the range.
            return 1f;
        }

        return f;
    }

    public static void setThreshold(String pageName,float percent){
        setThreshold(pageName,null,percent);
    }

    public static void setThreshold(String pageName,String simpleName,float percent){
        validate(pageName,percent);

        if(simpleName != null){
            pageName = pageName + "_" + simpleName;
        }

        thresholds.put(pageName,percent);
    }

}
