package com.taobao.android.alimedia.filter;

import android.content.Context;

/** Stand-in for the video-effects library's colour lookup-table filter: it keeps the lookup image's asset path. */
public class AMColorTableGroupFilter extends CaptureBaseFilter {
    private String lookupResPath;

    public AMColorTableGroupFilter(Context context) {
    }

    public void setLookupResPath(String path) {
        lookupResPath = path;
    }

    public String getLookupResPath() {
        return lookupResPath;
    }
}
