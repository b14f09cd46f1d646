/*
 * Command that removes a raw clip through a stage manager and keeps the removed timeline wrapper.
 * execute reports true only when a wrapper with the clip's id was found; otherwise nothing
 * changes.
 */
package com.taobao.taopai.script.cmd;

import com.taobao.taopai.script.MontageStageManager;
import com.taobao.taopai.script.raw.Clip;
import com.taobao.taopai.script.timeline.MontageTimetableClip;

public class DeleteClipCmd {

    private Clip mClip;
    private MontageStageManager mManager;
    private int mIndex = -1;
    private MontageTimetableClip mTimeClip;

    public DeleteClipCmd(MontageStageManager manager, Clip clip, int index) {
        mClip = clip;
        mManager = manager;
        mIndex = index;
    }

    public boolean execute() {
        mTimeClip = mManager.deleteClip(mClip);
        return mTimeClip != null;
    }
}
