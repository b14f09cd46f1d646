package com.taobao.android.alimedia.alibeautyfilter;

import android.content.Context;

import com.taobao.android.alimedia.filter.CaptureBaseFilter;
import com.taobao.android.alimedia.item.AMBeautyData;

/** Stand-in for the video-effects library's skin beauty filter: it keeps the beauty settings it is given. */
public class ALiBeautyGroupFilter extends CaptureBaseFilter {
    private AMBeautyData beautyData;

    public ALiBeautyGroupFilter(Context context) {
    }

    public void updateBeautyData(AMBeautyData data) {
        beautyData = data;
    }
}
