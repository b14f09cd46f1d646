/*
 * Ties one VideoEditor to a PlayerController and an EffectEditor, both built with this module, and
 * fans change notifications out to registered listeners. The notify methods are package-private,
 * so only code in this package can fire them. Listeners are called in the order they were added.
 */
package tb;

import java.util.ArrayList;
import java.util.List;

/** One video's editing session: its video, preview player and effect editor, and the listeners of their changes. */
public class EditorModule {
    private final List<EditorEventListener> listeners = new ArrayList<>();
    private final VideoEditor videoEditor;
    private final PlayerController playerController;
    private final EffectEditor effectEditor;

    public EditorModule(VideoEditor videoEditor) {
        this.videoEditor = videoEditor;
        this.playerController = new PlayerController(this);
        this.effectEditor = new EffectEditor(this);
    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice per event, and each
     * remove drops only one occurrence.
     */
    public void addEventListener(EditorEventListener listener) {
        listeners.add(listener);
    }

    public void removeEventListener(EditorEventListener listener) {
        listeners.remove(listener);
    }

    public VideoEditor getVideoEditor() {
        return videoEditor;
    }

    public PlayerController getPlayerController() {
        return playerController;
    }

    public EffectEditor getEffectEditor() {
        return effectEditor;
    }

    void notifyPlayState(String state, Object extra) {
        // Iterating a copy lets a listener add or remove listeners during its callback without a
        // ConcurrentModificationException; such changes apply from the next notification.
        for (EditorEventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(state, extra);
        }
    }

    void notifyDataChanged(String type) {
        for (EditorEventListener listener : new ArrayList<>(listeners)) {
            listener.onEditorDataChanged(type);
        }
    }
}
