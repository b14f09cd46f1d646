/*
 * Forwards app tracking calls to UTUtil and PageTrackHelper through one shared instance, and in
 * debug mode also shows each event as a long toast. trackEvent, trackClickEvent and
 * trackExposureEvent each pass their arguments to trackFirebaseEvent, then to a matching UTUtil
 * method, then build the toast text. The two trackPageEvent overloads go to PageTrackHelper and
 * then call trackFirebaseEvent with the action "enter" and no params. isDebugMode is the only
 * mutable state, and it is read on every call to the three event methods.
 */
package com.allemex.businessimpl.track.firebase;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.allemex.businessimpl.widget.HSToast;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsUtils {

    /**
     * Holder for the single instance: the JVM initializes this nested class on first access, so
     * the instance is created on the first getInstance call.
     */
    public static class  SingleInston{
        public static AnalyticsUtils instance = new AnalyticsUtils();
    }

    public static AnalyticsUtils getInstance(){
        return SingleInston.instance;
    }

    /**
     * Public and not final so callers can switch the debug toast on; the constructor starts it at
     * false.
     */
    public boolean isDebugMode;


    private AnalyticsUtils(){
        Map<String,String> defaultParams = new HashMap<>();
        setDefaultParams(defaultParams);
        isDebugMode = false;
    }

    public void setDefaultParams(Map<String,String> defaultParams){
        Bundle defaultParams1 = new Bundle();
        for (Map.Entry<String,String> stringObjectEntry : defaultParams.entrySet() ) {
            defaultParams1.putString(stringObjectEntry.getKey(), stringObjectEntry.getValue());
        }
    }

    public void trackEvent(String category, String action, int trackle, Map<String, String> params) {
        trackFirebaseEvent(category, action, params);
        UTUtil.trackOrigin(category, action, trackle, params);
        if (isDebugMode) {
            try {
                // Example toast text: category "home", action "tap" and a HashMap holding id=3
                // give "home_tap\nparams:{id=3}".
                String toastContent = category +  "_" + action;
                if (params != null) {
                    toastContent = toastContent + "\nparams:" + params;
                }
                // By this point both tracking calls have already run, and any exception from
                // building or showing the toast is swallowed, so debug display cannot undo them.
                toastShow(toastContent);
            }catch (Exception e){
            }
        }
    }

    public void trackClickEvent(String category, String action, Map<String, String> params) {
        trackFirebaseEvent(category, action, params);
        UTUtil.clickEventTrack(category, action, params);
        if (isDebugMode) {
            try {
                String toastContent = category + "_" + action;
                if (params != null) {
                    toastContent = toastContent + "\nparams:" + params;
                }
                toastShow(toastContent);
            }catch (Exception e){
            }
        }
    }

    public void trackExposureEvent(String category, String action, Map<String, String> params) {
        trackFirebaseEvent(category, action, params);
        UTUtil.showEventTrack(category, action, params);
        if (isDebugMode) {
            // Unlike the two methods above, there is no try here, so an exception from toastShow
            // reaches the caller.
            String toastContent = category + "_" +  action;
            if (params != null) {
                toastContent = toastContent + "\nparams:" + params;
            }
            toastShow(toastContent);
        }
    }


    public void trackPageEvent(ComponentActivity componentActivity, String category, String action) {
        PageTrackHelper.trackActivityPage(componentActivity, category, action);
        // The page event always uses the action "enter"; the action argument goes only to
        // PageTrackHelper.
        trackFirebaseEvent(category,"enter", null);
    }

    public void trackPageEvent(Fragment fragment, String category, String action) {
        PageTrackHelper.trackFragmentPage(fragment, category, action);
        trackFirebaseEvent(category,"enter", null);
    }


    public void trackFirebaseEvent(String category, String action, Map<String, String> params) {
        Bundle mapParams = new Bundle();
        // With null params the Bundle stays empty.
        if (params != null) {
            for (Map.Entry<String,String> stringObjectEntry : params.entrySet() ) {
                mapParams.putString(stringObjectEntry.getKey(), stringObjectEntry.getValue());
            }
        }
    }

    public final void toastShow(String content) {
       HSToast.showLong(content);
    }
}
