package com.taobao.taopai.business.project;

import com.taobao.tixel.dom.v1.TextTrack;
import com.taobao.tixel.dom.v1.TrackGroup;

/** Stand-in for the video SDK's ProjectHelper: reads and writes a text track's place and time (milliseconds), and puts a track in the video's track group. */
public final class ProjectHelper {

    private ProjectHelper() {
    }

    public static void setLeft(TextTrack track, float value) {
        track.setLeftValue(value);
    }

    public static void setTop(TextTrack track, float value) {
        track.setTopValue(value);
    }

    public static void setRight(TextTrack track, float value) {
        track.setRightValue(value);
    }

    public static void setBottom(TextTrack track, float value) {
        track.setBottomValue(value);
    }

    public static void setStartTime(TextTrack track, int timeMillis) {
        track.setStartTime(timeMillis);
    }

    public static void setEndTime(TextTrack track, int timeMillis) {
        track.setEndTime(timeMillis);
    }

    public static int getStartTime(TextTrack track) {
        return track.getStartTime();
    }

    public static int getEndTime(TextTrack track) {
        return track.getEndTime();
    }

    /** Lays the track's new time into the group: the group holds the track itself, so it only has to be there. */
    public static void applyTrackTiming(TextTrack track, TrackGroup group) {
        updateTrack(track, group);
    }

    /** Puts the track in the group, once. */
    public static void updateTrack(TextTrack track, TrackGroup group) {
        if (!group.getTracks().contains(track)) {
            group.getTracks().add(track);
        }
    }
}
