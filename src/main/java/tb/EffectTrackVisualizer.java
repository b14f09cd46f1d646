/*
 * Converts this app's effect items and tracks into the taopai types the parent painter takes,
 * copying field by field into new arrays on each call. Effects become EffectRes entries passed
 * with an alpha. Tracks become EffectNode1 entries holding the effect, in point and out point, for
 * either the main layer or the overlay.
 */
package tb;

import com.taobao.taopai.business.edit.effect.EffectRes;
import com.taobao.taopai.business.project.json.EffectNode1;
import com.taobao.tixel.dom.v1.EffectTrack;

import java.util.List;

/** Paints the effect tracks over the effect panel's timeline: the taopai editor's effect track painter. */
public class EffectTrackVisualizer extends com.taobao.taopai.business.edit.effect.EffectTrackVisualizer {

    public EffectTrackVisualizer(TimelineAdapter timelineAdapter) {
        super(timelineAdapter);
    }

    public void setEffects(EffectItem[] effects, int alpha) {
        EffectRes[] list = new EffectRes[effects.length];
        for (int i = 0; i < effects.length; i++) {
            list[i] = new EffectRes();
            list[i].effect = effects[i].id;
            list[i].color = effects[i].color;
            list[i].name = effects[i].name;
            list[i].icon = effects[i].icon;
        }
        setEffectList(list, alpha);
    }

    public void setTracks(List<EffectTrack> tracks, float durationSeconds) {
        setEffectTrack(toNodes(tracks), durationSeconds);
    }

    public void setOverlayTracks(List<EffectTrack> tracks, float durationSeconds) {
        // A null or empty overlay list is passed as null, not as an empty array.
        setEffectTrackOverlay(tracks == null || tracks.isEmpty() ? null : toNodes(tracks), durationSeconds);
    }

    private static EffectNode1[] toNodes(List<EffectTrack> tracks) {
        // setTracks passes this null straight on to the parent.
        if (tracks == null) {
            return null;
        }
        EffectNode1[] nodes = new EffectNode1[tracks.size()];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = new EffectNode1();
            nodes[i].effect = tracks.get(i).getEffect();
            nodes[i].inPoint = tracks.get(i).getInPoint();
            nodes[i].outPoint = tracks.get(i).getOutPoint();
        }
        return nodes;
    }
}
