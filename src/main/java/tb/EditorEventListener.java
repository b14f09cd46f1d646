package tb;

/** Hears the video editor's player states ("state_player_*", with their value) and data changes ("state_data_*"). */
public interface EditorEventListener {

    void onPlayStateChanged(String state, Object extra);

    void onEditorDataChanged(String type);
}
