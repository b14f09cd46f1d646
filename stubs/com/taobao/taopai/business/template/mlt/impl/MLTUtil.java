package com.taobao.taopai.business.template.mlt.impl;

import com.taobao.taopai.business.template.mlt.MLTFilter;

import java.util.ArrayList;

/** Stand-in for the video editor's MLT template helpers: picks the filters of one kind that sit on one track. */
public class MLTUtil {
    public static <T extends MLTFilter> ArrayList<T> findAnimationFilterByTrack(int track, Class<T> type, MLTFilter[] filters) {
        ArrayList<T> result = new ArrayList<>();
        if (filters != null) {
            for (MLTFilter filter : filters) {
                if (filter != null && filter.track == track && type.isInstance(filter)) {
                    result.add(type.cast(filter));
                }
            }
        }
        return result;
    }
}
