/*
 * Holds one request to add a new local clip at a given index and duration through a
 * MontageStageManager, adding it at most once.
 */
package com.taobao.taopai.script.cmd;

import com.taobao.taopai.script.MontageStageManager;
import com.taobao.taopai.script.timeline.MontageTimetableClip;

public class AddClipCmd {
    private MontageStageManager mManager;
    private MontageTimetableClip mAddedClip;
    private int mIndex;
    private long mDuration;

    public AddClipCmd(MontageStageManager manager, int index, long duration) {
        mManager = manager;
        mIndex = index;
        mDuration = duration;
    }

    public boolean execute() {
        // Later calls reuse the stored clip instead of adding another; after a failed add, the
        // manager is asked again.
        if (mAddedClip == null) {
            mAddedClip = mManager.addNewLocalClip(mIndex, mDuration);
        }
        // Returns false when the index was rejected and mAddedClip is null.
        return mAddedClip != null;
    }
}
