/*
 * Serializable edit session holding the clip list, total duration, output path and draft key;
 * mutate returns an independent copy whose list is rebuilt from per-clip copies.
 */
package com.taobao.taopai;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TPEditVideoInfo implements Serializable {

    public boolean hasDelete;
    public long duration;
    public String videoPath;
    public String draftKey;
    public List<TPVideo> videos;

    /**
     * The copy always gets a non-null list, which is empty when videos was null.
     */
    public TPEditVideoInfo mutate() {
        TPEditVideoInfo mutate = new TPEditVideoInfo();
        mutate.videoPath = videoPath;
        mutate.videos = new ArrayList<>();
        mutate.hasDelete = hasDelete;
        mutate.duration = duration;
        mutate.draftKey = draftKey;
        if (null != videos) {
            for (TPVideo vi : videos) {
                mutate.videos.add(vi.mutate());
            }
        }
        return mutate;
    }

    public boolean isEmpty() {
        return null == videos || videos.isEmpty() == true;
    }
}
