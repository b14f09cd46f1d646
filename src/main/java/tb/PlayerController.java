package tb;

/** The editor's preview player: its position and length in milliseconds, and whether it plays. */
public class PlayerController {
    private final EditorModule editor;
    private int position;
    private boolean playing;

    PlayerController(EditorModule editor) {
        this.editor = editor;
    }

    public int getDuration() {
        return (int) editor.getVideoEditor().getDuration();
    }

    public int getCurrentPosition() {
        return position;
    }

    /** Moves to timeMillis, kept within the video, and tells the listeners the new position. */
    public void seekTo(int timeMillis) {
        position = Math.max(0, Math.min(timeMillis, getDuration()));
        editor.notifyPlayState("state_player_video_progress", position);
    }

    public void start() {
        playing = true;
        editor.notifyPlayState("state_player_play", null);
    }

    public void pause() {
        playing = false;
        editor.notifyPlayState("state_player_pause", null);
    }

    public boolean isPlaying() {
        return playing;
    }
}
