/*
 * Keeps a project's effect track: committed effect spans live in the Project, while a temporary
 * overlay previews an effect being recorded. beginEffect builds that overlay from the playhead to
 * the end of the video, hands it to the player and starts playback without looping; endEffect
 * trims the pending span to the playhead, pushes the result onto the project's track history and
 * clears the overlay. Both calls need setProject, setPlayer and setTimeline to have run first, and
 * each completed change ends with notifyChange so observers redraw. The static helpers splice a
 * span into a sorted, non-overlapping track, cutting the nodes it covers.
 */
package com.taobao.taopai.business.edit;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.Nullable;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.json.EffectNode1;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.logging.Log;

import java.util.ArrayList;
import java.util.List;

public class EffectTrackEditor extends BaseObservable

{

    private Project project;

    private CompositingPlayer player;

    private Timeline timeline;

    /**
     * Non-null only between beginEffect and endEffect.
     */
    private EffectNode1[] effectTrackOverlay;

    private boolean isReady()
    {
        return project != null && player != null && timeline != null;
    }

    @Bindable
    @Nullable
    public EffectNode1[] getEffectTrack()
    {
        return project != null ? project.getEffectTrack() : null;
    }

    @Bindable
    @Nullable
    public EffectNode1[] getEffectTrackOverlay()
    {
        return effectTrackOverlay;
    }

    public boolean beginEffect(int effect)
    {
        if (!isReady()) {
            Log.w("EffectTrackEditor", "editor not ready");
            return false;
        }

        final EffectNode1[] track = project.getEffectTrack();
        final float inPoint = timeline.getCurrentTime();
        // The pending span runs to the end of the video, so the preview covers everything after
        // the playhead until endEffect trims it.
        effectTrackOverlay = insert(track, effect, inPoint, timeline.getDuration());
        player.setEffectTrackOverlay(effectTrackOverlay);
        // Looping is turned off while recording; endEffect turns it back on.
        timeline.setLoop(false);
        timeline.play();
        notifyChange();
        return true;
    }

    public void endEffect()
    {
        if (!isReady()) {
            Log.e("EffectTrackEditor", "effect track not ready");
            TPUTUtil.VideoEdit.bug("EffectEnd/NotReady");
            return;
        }

        // Looping is restored before the overlay check, so it comes back even when the call bails
        // out below.
        timeline.setLoop(true);

        if (effectTrackOverlay == null || effectTrackOverlay.length == 0) {
            Log.e("EffectTrackEditor", "no effect track overlay");
            TPUTUtil.VideoEdit.bug("EffectEnd/NoOverlay");
            return;
        }

        // The last overlay node is taken as the pending span; its inPoint is where beginEffect
        // started, or earlier if append merged it with a touching node of the same effect.
        final EffectNode1 pending = effectTrackOverlay[effectTrackOverlay.length - 1];
        final float outPoint = timeline.getCurrentTime();

        // Only a span with positive length is committed; an outPoint equal to inPoint adds
        // nothing, and one before it is reported without changing the track.
        if (outPoint > pending.inPoint) {
            final EffectNode1[] oldTrack = project.getEffectTrack();
            final EffectNode1[] newTrack = insert(oldTrack, pending.effect, pending.inPoint, outPoint);
            project.pushEffectTrack(newTrack);
        } else if (outPoint < pending.inPoint) {
            Log.e("EffectTrackEditor", "ui bug");
            TPUTUtil.VideoEdit.bug("EffectEnd/EarlyOut");
        }
        // The overlay is dropped in every branch that gets this far, so the player falls back to
        // the committed track.
        effectTrackOverlay = null;
        player.setEffectTrackOverlay(null);
        timeline.play();
        notifyChange();
    }

    public void undo()
    {
        // Removes the latest pushed track from the project's history and has the player reload it.
        project.popEffectTrack();
        player.updateEffectTrack();
        notifyChange();
    }

    public float getDuration()
    {
        // 0 until a timeline is set.
        return timeline == null ? 0 : timeline.getDuration();
    }

    void setPlayer(CompositingPlayer newPlayer)
    {
        player = newPlayer;
    }

    void setProject(Project newProject)
    {
        project = newProject;
        // Only a new project notifies; setting the player or timeline does not.
        notifyChange();
    }

    void setTimeline(Timeline newTimeline)
    {
        timeline = newTimeline;
    }

    /**
     * Returns a new array and does not write to the input. Worked example: track A 0–2, B 3–6 and
     * new C from 4 to 5. A is copied, B is cut to 3–4, C 4–5 is appended, the index steps back to
     * B, which ends after 5, so B is cut in to 5–6. Result: A 0–2, B 3–4, C 4–5, B 5–6.
     */
    static EffectNode1[] insert(@Nullable EffectNode1[] track, int effect, float inPoint, float outPoint)
    {
        final ArrayList<EffectNode1> overlay = new ArrayList<>();
        if (track != null) {
            // copy before inPoint
            int i = 0;
            for (; i < track.length; i++) {
                EffectNode1 node = track[i];
                // Nodes ending at or before inPoint are kept as they are.
                if (node.outPoint > inPoint) {
                    break;
                }
                overlay.add(node);
            }

            // cut out before inPoint
            for (; i < track.length; i++) {
                EffectNode1 item = track[i];
                // A node straddling inPoint is truncated to end there; the first node starting at
                // or after inPoint stops this loop.
                EffectNode1 cut = cutOut(item, inPoint);
                if (cut == null) {
                    break;
                }
                overlay.add(cut);
            }

            // insert before outPoint
            {
                EffectNode1 pending = newNode(effect, inPoint, outPoint);
                // append merges the new span into the previous node if it has the same effect and
                // touches or overlaps it.
                append(overlay, pending);
            }

            // skip before outPoint
            if (i > 0) {
                // Steps back one node so a node that was cut at inPoint but also runs past
                // outPoint is looked at again and its tail kept.
                -- i;
            }
            for (; i < track.length; i++) {
                EffectNode1 item = track[i];
                // Nodes ending at or before outPoint lie under the new span and are dropped.
                if (item.outPoint > outPoint) {
                    break;
                }
            }

            // cut in after outPoint
            for (; i < track.length; i++) {
                EffectNode1 item = track[i];
                // A node straddling outPoint keeps only the part after it, for example B 3–6 with
                // outPoint 5 becomes 5–6.
                EffectNode1 cut = cutIn(item, outPoint);
                if (cut == null) {
                    break;
                }
                append(overlay, cut);
            }

            // copy after outPoint
            for (; i < track.length; i++) {
                EffectNode1 node = track[i];
                // Remaining nodes are copied without merging.
                overlay.add(node);
            }
        } else {
            EffectNode1 node = newNode(effect, inPoint, outPoint);
            overlay.add(node);
        }
        // A failed check is only reported; the track is still returned.
        if (!validate(overlay)) {
            TPUTUtil.VideoEdit.bug("EffectInsert/Validation");
        }
        return overlay.toArray(new EffectNode1[0]);
    }

    static void append(List<EffectNode1> track, EffectNode1 node)
    {
        if (track.isEmpty()) {
            track.add(node);
        } else {
            final EffectNode1 last = track.get(track.size() - 1);
            final EffectNode1 merged = merge(last, node);
            if (merged == null) {
                track.add(node);
            } else {
                track.set(track.size() - 1, merged);
            }
        }
    }

    /**
     * Trims the front of a node at inPoint; the node itself is returned when nothing needs
     * cutting, and null when it lies wholly before inPoint.
     */
    static EffectNode1 cutIn(EffectNode1 node, float inPoint)
    {
        if (node.inPoint >= inPoint) {
            return node;
        }
        if (node.outPoint <= inPoint) {
            return null;
        }
        return newNode(node.effect, inPoint, node.outPoint);
    }

    /**
     * Mirror of cutIn: trims the tail at outPoint, returning null when the node lies wholly after
     * it.
     */
    static EffectNode1 cutOut(EffectNode1 node, float outPoint)
    {
        if (node.outPoint <= outPoint) {
            return node;
        }
        if (node.inPoint >= outPoint) {
            return null;
        }
        return newNode(node.effect, node.inPoint, outPoint);
    }

    static EffectNode1 newNode(int effect, float inPoint, float outPoint)
    {
        final EffectNode1 node = new EffectNode1();
        node.effect = effect;
        node.inPoint = inPoint;
        node.outPoint = outPoint;
        return node;
    }

    /**
     * Returns null for different effects or a gap between spans; equal endpoints count as
     * touching, so same-effect spans 1–3 and 3–5 merge to 1–5.
     */
    static EffectNode1 merge(EffectNode1 a, EffectNode1 b)
    {
        if (a.outPoint < b.inPoint || a.effect != b.effect) {
            return null;
        }
        final float inPoint = Math.min(a.inPoint, b.inPoint);
        final float outPoint = Math.max(a.outPoint, b.outPoint);
        return newNode(a.effect, inPoint, outPoint);
    }

    static boolean validate(final List<EffectNode1> track)
    {
        float max = Float.NEGATIVE_INFINITY;
        for (EffectNode1 node : track) {
            // Rejects a node that starts before the previous one ends, or one with zero or
            // negative length.
            if (max > node.inPoint || node.outPoint <= node.inPoint) {
                return false;
            }
            max = node.outPoint;
        }
        return true;
    }

}
