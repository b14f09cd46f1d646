package com.taobao.tixel.dom.v1;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the video document model's TrackGroup: the tracks laid over the video. */
public class TrackGroup {
    private final List<Object> tracks = new ArrayList<>();

    public List<Object> getTracks() {
        return tracks;
    }
}
