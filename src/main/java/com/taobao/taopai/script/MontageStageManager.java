/*
 * Keeps a timeline view of a montage in step with its raw data. On construction it wraps each
 * curtain clip in a timetable entry with its start offset, and collects the background audio and
 * overlays as global items. Adding or deleting a clip changes both the raw curtain and the wrapper
 * list. It then shifts the start and end of every later wrapper so clips stay back to back, and
 * adjusts the running total duration. Wrappers are matched to raw clips by id.
 */
package com.taobao.taopai.script;

import com.taobao.taopai.script.raw.Clip;
import com.taobao.taopai.script.raw.Curtain;
import com.taobao.taopai.script.raw.Montage;
import com.taobao.taopai.script.raw.Overlay;
import com.taobao.taopai.script.raw.Video;
import com.taobao.taopai.script.timeline.MontageGlobalTimeItem;
import com.taobao.taopai.script.timeline.MontageTimetableClip;

import java.util.ArrayList;

public class MontageStageManager {

    ArrayList<MontageGlobalTimeItem> mGlobals = new ArrayList<>();
    /**
     * Wrappers in curtain order; each one starts where the one before it ends.
     */
    ArrayList<MontageTimetableClip> mClips = new ArrayList<>();
    /**
     * Seeded from curtain.totalDuration and afterwards changed only by the durations of inserted
     * and deleted wrappers, never recomputed from the clips.
     */
    long mTotalDuration;

    Montage mMontage;

    public MontageStageManager(Montage montage) {
        mMontage = montage;
        if (mMontage.curtain != null)
            mTotalDuration = mMontage.curtain.totalDuration;
        buildTimeline();
    }

    public MontageTimetableClip addNewLocalClip(int index, long duration) {
        // An index equal to the clip count appends; anything outside 0..count returns null with
        // nothing changed.
        if (index < 0 || index > mMontage.curtain.getClipSize()) return null;

        Clip clip = new Clip();
        clip.id = MontageIDGenerator.generateID(clip, "clip");
        clip.videos = new ArrayList<>();
        clip.duration = duration;
        mMontage.curtain.insertClipAt(clip, index);

        // The start passed here is overwritten, because insertTimeClipAtIndex sets start and end
        // from the clips before the index.
        MontageTimetableClip timetableClip = new MontageTimetableClip(clip, 0);
        insertTimeClipAtIndex(timetableClip, index);
        return timetableClip;
    }

    public MontageTimetableClip deleteClip(Clip rawClip) {
        MontageTimetableClip timeClip = getClipWrapperForClip(rawClip);
        if (timeClip == null)
            return timeClip;

        int idx = mClips.indexOf(timeClip);
        mClips.remove(idx);
        mMontage.curtain.removeClip(rawClip);

        int count = mClips.size();
        // Example: durations 1000, 2000 and 3000 start at 0, 1000 and 3000; deleting the middle
        // one leaves the last starting at 1000 and ending at 4000. Removing the first clip
        // restarts from 0, and removing the last one skips the loop.
        long accumulator = 0;
        if (idx > 0 && idx < count) {
            // following clips start where the clip before the removed one ends
            MontageTimetableClip previous = mClips.get(idx - 1);
            accumulator = previous.curtainStart + previous.getDuration();
        }
        for (int i = idx; i < count; i++) {
            MontageTimetableClip clip = mClips.get(i);
            clip.curtainStart = accumulator;
            clip.curtainEnd = clip.getDuration() + accumulator;
            accumulator += clip.getDuration();
        }
        mTotalDuration -= timeClip.getDuration();
        return timeClip;
    }

    public Clip findClipByFile(String file) {
        // Linear scan that returns the first clip with any video at this local path, or null; file
        // must not be null because equals is called on it.
        for (Clip clip : mMontage.curtain.clips) {
            for (Video video : clip.videos)
                if (file.equals(video.localPath))
                    return clip;
        }
        return null;
    }

    public void insertTimeClipAtIndex(MontageTimetableClip clip, int index) {
        if (clip == null || index < 0 || index > mClips.size())
            return;
        long curtainStart = 0;
        // The start is summed from the raw curtain clips before the index, so those clips must
        // already be in the curtain; e.g. raw durations 1000 and 2000 give 3000 for index 2.
        for (int i = 0; i < index; i++)
            curtainStart += mMontage.curtain.getClipAt(i).duration;
        clip.curtainStart = curtainStart;
        clip.curtainEnd = clip.getDuration() + curtainStart;

        mClips.add(index, clip);

        // clips after the inserted one start at its end
        curtainStart = clip.curtainEnd;
        for (int i = index + 1; i < mClips.size(); i++) {
            MontageTimetableClip timetableClip = mClips.get(i);
            timetableClip.curtainStart = curtainStart;
            timetableClip.curtainEnd = timetableClip.getDuration() + curtainStart;
            curtainStart += timetableClip.getDuration();
        }
        mTotalDuration += clip.getDuration();
    }

    public MontageTimetableClip getClipWrapperForClip(Clip rawClip) {
        if (rawClip == null) return null;
        // Compares ids rather than references, so a raw clip from a cloned montage still finds its
        // wrapper while the id is equal.
        for (MontageTimetableClip clip : mClips)
            if (((Clip) clip.getRawData()).id.equals(rawClip.id))
                return clip;
        return null;
    }

    public MontageTemplateEditor newEditor(MontageWorkspace workspace) {
        // The editor clones the workspace montage and builds its own stage manager, so its edits
        // leave this instance untouched.
        return new MontageTemplateEditor(workspace);
    }


    public Montage getMontage() {
        return mMontage;
    }

    private void buildTimeline() {
        Curtain curtain = mMontage.curtain;
        // With no curtain or no clips, neither globals nor wrappers are built, even if overlays or
        // background audio exist.
        if (curtain == null || !curtain.hasClips())
            return;
        if (curtain.bgAudio != null)
            mGlobals.add(new MontageGlobalTimeItem(curtain.bgAudio, -1, Integer.MAX_VALUE));
        if (curtain.hasOverlays())
            for (Overlay overlay : curtain.overlays) {
                mGlobals.add(new MontageGlobalTimeItem(overlay, overlay.startTime, overlay.startTime + overlay.duration));
            }
        long accumulate = 0;
        // Each wrapper gets the sum of the durations before it, e.g. 3000 and 2000 give starts 0
        // and 3000.
        for (Clip clip : curtain.clips) {
            MontageTimetableClip timeClip = new MontageTimetableClip(clip, accumulate);
            mClips.add(timeClip);
            accumulate += clip.duration;
        }
    }
}
