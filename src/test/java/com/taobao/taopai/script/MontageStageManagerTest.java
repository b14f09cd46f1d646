/*
 * Builds a Montage whose curtain holds clips, wraps it in MontageStageManager, and checks timeline
 * positions after inserting and deleting clips. The manager changes the same curtain list the test
 * built, so clip counts are read straight from montage.curtain.
 */
package com.taobao.taopai.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taobao.taopai.script.cmd.DeleteClipCmd;
import com.taobao.taopai.script.raw.Clip;
import com.taobao.taopai.script.raw.Curtain;
import com.taobao.taopai.script.raw.Montage;
import com.taobao.taopai.script.timeline.MontageTimetableClip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MontageStageManagerTest {

    /**
     * The video list is set to an empty list so that it is never null.
     */
    private static Clip clip(String id, long duration) {
        Clip clip = new Clip();
        clip.id = id;
        clip.duration = duration;
        clip.videos = new ArrayList<>();
        return clip;
    }

    @Test
    public void anInsertedClipShiftsTheClipsAfterItAndDeletingItShiftsThemBack() {
        Clip first = clip("a", 3000);
        Clip second = clip("b", 2000);
        Montage montage = new Montage();
        montage.curtain = new Curtain();
        montage.curtain.clips = new ArrayList<>();
        montage.curtain.clips.add(first);
        montage.curtain.clips.add(second);
        MontageStageManager manager = new MontageStageManager(montage);

        // Inserting at index 1 with duration 1000 starts the new clip where clip a ends, 3000, and
        // ends it at 3000 + 1000 = 4000.
        MontageTimetableClip added = manager.addNewLocalClip(1, 1000);

        assertEquals(3000, added.curtainStart);
        assertEquals(4000, added.curtainEnd);
        // Clip b shifts from 3000 to 4000.
        assertEquals(4000, manager.getClipWrapperForClip(second).curtainStart);
        assertEquals(3, montage.curtain.getClipSize());

        // The command targets the raw clip behind the new wrapper, at index 1.
        DeleteClipCmd delete = new DeleteClipCmd(manager, (Clip) added.getRawData(), 1);
        assertTrue(delete.execute());
        // Clip b moves back to 3000.
        assertEquals(3000, manager.getClipWrapperForClip(second).curtainStart);
        // The clip is gone, so a second run finds nothing to delete.
        assertFalse(delete.execute());
    }

    @Test
    public void aClipCannotBeInsertedPastTheEnd() {
        Montage montage = new Montage();
        montage.curtain = new Curtain();
        montage.curtain.clips = new ArrayList<>();
        montage.curtain.clips.add(clip("a", 1000));
        MontageStageManager manager = new MontageStageManager(montage);

        // With one clip, index 2 is past the end: null comes back and the list keeps its single
        // clip.
        assertNull(manager.addNewLocalClip(2, 500));
        assertEquals(1, montage.curtain.getClipSize());
    }
}
