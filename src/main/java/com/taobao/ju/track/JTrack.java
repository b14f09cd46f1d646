/*
 * Static entry point for page tracking. The nested Page class passes every lookup (activity
 * properties, URI properties and page parameters) to one shared PageTrackImpl. That tracker is
 * built on first use from the static context and pageName fields.
 */
package com.taobao.ju.track;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.taobao.ju.track.impl.PageTrackImpl;

import java.util.Map;

/**
 *  用户追踪总类
 */

public final class JTrack {

    private static Context context;

    public static final class Page {
        private static String pageName;
        private static PageTrackImpl tracker;


        /**
         * 根据activity以及传进来的打开页面的uri 返回追踪页面所需要的参数Map
         */
        public static Map<String, String> getActivityProperties(Activity currActivity, Uri uri) {
            // Each forwarding method goes through getTracker, so whichever is called first creates
            // the tracker.
            return getTracker().getActivityProperties(currActivity, uri);
        }

        /**
         * 根据spmId以及uri 返回 uri 所指向的页面ut埋点所需要传递的参数.
         */
        public static Map<String, String> getUriProperties(String spmId, Uri uri) {
            return getTracker().getUriProperties(spmId, uri);
        }

        /**
         * get page param by key.
         */
        public static String getPageParam(String key) {
            return getTracker().getPageParam(key);
        }

        /**
         * Synchronized so that concurrent first calls build just one tracker. context and pageName
         * are read only at that moment, so later changes to them never reach an existing tracker.
         */
        public synchronized static PageTrackImpl getTracker() {
            if (tracker == null) {
                tracker = new PageTrackImpl(context, pageName);
            }
            return tracker;
        }

    }

}
