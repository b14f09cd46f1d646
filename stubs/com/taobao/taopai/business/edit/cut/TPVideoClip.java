package com.taobao.taopai.business.edit.cut;

/** Stand-in for the video engine's TPVideoClip: cuts a span out of a video file; with no engine present every cut fails. */
public class TPVideoClip {
    /** Cuts duration from start of the source into target; false when the cut is not made. */
    public boolean clipVideo(String source, long start, long duration, String target) {
        return false;
    }
}
