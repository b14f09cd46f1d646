/*
 * Mutable holder for one recorded video's duration, local video and thumbnail paths, their remote
 * URLs and a progress value, filled in field by field through setters and rendered through
 * toString.
 */
package com.taobao.interact.videorecorder;

public class VideoResult {

    private int duration;

    private String videoPath;

    private String thumbPath;

    private String videoUrl;

    private String thumbUrl;

    private int progress;

    public VideoResult() {
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        // Each string field is wrapped in single quotes, so an unset path or URL prints as 'null'.
        return "VideoResult{" +
                "duration=" + duration +
                ", videoPath='" + videoPath + '\'' +
                ", thumbPath='" + thumbPath + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", progress=" + progress +
                '}';
    }
}
