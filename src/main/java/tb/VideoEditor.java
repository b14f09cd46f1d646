/*
 * Holds a video's fixed length and frame size together with the thumbnailer, track group and
 * timeline made for it. The constructor points both the thumbnailer and the timeline at the same
 * video path. Each getter returns the one instance made here, so all callers share it.
 */
package tb;

import com.taobao.tixel.dom.v1.TrackGroup;

/** The video being edited: its length in milliseconds, its frame size, its timeline and thumbnailer, and the tracks laid over it. */
public class VideoEditor {
    private final long durationMillis;
    private final int width;
    private final int height;
    private final Thumbnailer thumbnailer = new Thumbnailer();
    private final TrackGroup trackGroup = new TrackGroup();
    private final Timeline timeline;

    public VideoEditor(String videoPath, long durationMillis, int width, int height) {
        this.durationMillis = durationMillis;
        this.width = width;
        this.height = height;
        // Set inside the constructor, before any caller can reach the thumbnailer through
        // getThumbnailer, so its frames come from this path.
        thumbnailer.setVideoPath(videoPath);
        this.timeline = new Timeline(videoPath);
    }

    public Timeline getTimeline() {
        return timeline;
    }

    public long getDuration() {
        return durationMillis;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Thumbnailer getThumbnailer() {
        return thumbnailer;
    }

    public TrackGroup getTrackGroup() {
        return trackGroup;
    }
}
