/*
 * Edits a copy of a workspace's montage through command objects. The constructor clones the
 * montage into a private stage manager. Each add or delete runs a command against that copy and
 * records it, and save hands the copy and its manager to the workspace and clears the record.
 */
package com.taobao.taopai.script;

import com.taobao.taopai.script.cmd.AddClipCmd;
import com.taobao.taopai.script.cmd.DeleteClipCmd;
import com.taobao.taopai.script.raw.Clip;
import com.taobao.taopai.script.raw.Montage;

import java.util.ArrayList;

public class MontageTemplateEditor {

    private MontageWorkspace mWorkspace;
    MontageStageManager mCloneManager;

    private ArrayList<Object> mCmdList = new ArrayList<>();

    public MontageTemplateEditor(MontageWorkspace workspace) {
        mWorkspace = workspace;
        mCloneManager = new MontageStageManager((Montage) mWorkspace.getMontage().clone());
    }

    public AddClipCmd createNewClip(int index, long duration) {
        AddClipCmd addClipCmd = new AddClipCmd(mCloneManager, index, duration);
        addClipCmd.execute();
        mCmdList.add(addClipCmd);
        return addClipCmd;
    }

    public MontageStageManager getEditDirector() {
        return mCloneManager;
    }

    public DeleteClipCmd deleteClip(Clip clip, int index) {
        DeleteClipCmd deleteClipCmd = new DeleteClipCmd(mCloneManager, clip, index);
        // A delete is recorded only when the clip was found; otherwise the method returns null.
        if (deleteClipCmd.execute())
            mCmdList.add(deleteClipCmd);
        else deleteClipCmd = null;
        return deleteClipCmd;
    }


    public void save() {
        mCmdList.clear();
        mWorkspace.setMontage(mCloneManager.mMontage);
        mWorkspace.setMontageStageManager(mCloneManager);

    }
}
