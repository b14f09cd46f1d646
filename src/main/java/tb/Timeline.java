package tb;

/** The edited video's timeline, as the label panel's frame strip reads it: the video it shows frames of. */
public class Timeline {
    private final String videoPath;

    Timeline(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
