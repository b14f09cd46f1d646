package com.taobao.ju.track.impl;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ju tracking library's PageTrackImpl: the page-tracking parameters that its
 * page table assigns to a page or a link. The table (an asset of that library) is not in this
 * program, so no page has parameters: the maps come back empty and a parameter is null.
 */
public class PageTrackImpl {
    private final String pageName;

    public PageTrackImpl(Context context, String pageName) {
        this.pageName = pageName;
    }

    public Map<String, String> getActivityProperties(Activity activity, Uri uri) {
        return new HashMap<>();
    }

    public Map<String, String> getUriProperties(String spmId, Uri uri) {
        return new HashMap<>();
    }

    public String getPageParam(String key) {
        return null;
    }
}
