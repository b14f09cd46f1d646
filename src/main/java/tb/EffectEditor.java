package tb;

import com.taobao.tixel.dom.v1.EffectTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * The special-effect tracks of an editing session. A change in progress (an effect held down) is
 * shown as the overlay; a finished one is added to the tracks, and undo takes the last one back.
 */
public class EffectEditor {

    /** A change of type "type_speffect": the track, and whether it is still being held. */
    public static class Change {
        public String type;
        public boolean inProgress;
        public EffectTrack track;
    }

    private final EditorModule editor;
    private final List<EffectTrack> tracks = new ArrayList<>();
    private final List<EffectTrack> overlayTracks = new ArrayList<>();

    EffectEditor(EditorModule editor) {
        this.editor = editor;
    }

    public EffectTrack createEffectTrack() {
        return new EffectTrack();
    }

    public void applyChange(Change change) {
        if (!"type_speffect".equals(change.type) || change.track == null) {
            return;
        }
        overlayTracks.clear();
        if (change.inProgress) {
            overlayTracks.addAll(tracks);
            overlayTracks.add(change.track);
        } else if (change.track.getOutPoint() > change.track.getInPoint()) {
            tracks.add(change.track);
        }
        editor.notifyDataChanged("state_data_speffectchange");
    }

    public void undo(String type) {
        if ("type_speffect".equals(type) && !tracks.isEmpty()) {
            tracks.remove(tracks.size() - 1);
            editor.notifyDataChanged("state_data_speffectchange");
        }
    }

    public List<EffectTrack> getTracks() {
        return tracks;
    }

    public List<EffectTrack> getOverlayTracks() {
        return overlayTracks;
    }
}
