/*
 * Process-wide holder of the current workspace. with() lazily creates a single instance using
 * double-checked locking on a volatile field. newProject opens a workspace on a directory, closes
 * the previous one if it is still open and makes the new one current.
 */
package com.taobao.taopai.script;

import android.annotation.SuppressLint;

import java.io.File;

public class MontageWorkspaceManager {
    @SuppressLint("StaticFieldLeak")
    private static volatile MontageWorkspaceManager sINSTANCE;

    private MontageWorkspace mCurrentWorkspace;

    public static MontageWorkspaceManager with() {
        if (sINSTANCE == null) {
            synchronized (MontageWorkspaceManager.class) {
                if (sINSTANCE == null)
                    sINSTANCE = new MontageWorkspaceManager();
            }
        }

        return sINSTANCE;
    }

    /**
     * @param baseDir 主要是为了放置等下创建的主要保存脚本文件的文件夹,
     */
    public MontageWorkspace newProject(File baseDir) {
        MontageWorkspace workspace = new MontageWorkspace(baseDir);
        try {
            // Any throwable from init is printed and turns into a null result, leaving the current
            // workspace unchanged.
            workspace.init();
            if (workspace.isOpen()) {
                if (mCurrentWorkspace != null && mCurrentWorkspace.isOpen()) {
                    mCurrentWorkspace.close();
                }
                mCurrentWorkspace = workspace;
            } else workspace = null;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            workspace = null;
        }

        return workspace;
    }

    public MontageWorkspace getCurrentWorkspace() {
        return mCurrentWorkspace;
    }

    public MontageStageManager getCurrentDirector() {
        // Null until a project has been opened.
        return mCurrentWorkspace == null ? null : mCurrentWorkspace.getDirector();
    }

}
