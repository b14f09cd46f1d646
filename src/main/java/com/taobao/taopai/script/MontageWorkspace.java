/*
 * Holds one montage project rooted in a base directory: its file paths, the current montage and
 * the stage manager built over it. init creates the template file, builds an empty montage with a
 * curtain, clip list and template, makes the tmp directory, wraps the montage in a stage manager
 * and marks the workspace open. An editor's save swaps in an edited montage and manager through
 * the package-private setters.
 */
package com.taobao.taopai.script;

import android.support.annotation.NonNull;

import com.taobao.taopai.script.raw.Curtain;
import com.taobao.taopai.script.raw.Montage;
import com.taobao.taopai.script.raw.Template;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;

public class MontageWorkspace {

    private File mBaseDir;
    private File mMontageFile;
    private File mTmpDir;
    private File mTempSaveFile;

    private String mId;

    private Montage mMontage;
    private MontageStageManager mDirector;

    private Timer mAutoSaveTimer;
    private volatile boolean mIsOpen = false;

    MontageWorkspace(@NonNull File baseDir) {
        mBaseDir = baseDir;
        // The id is the hash code of the absolute base path, so two workspaces on the same
        // directory get the same id.
        mId = String.valueOf(mBaseDir.getAbsolutePath().hashCode());
        mMontageFile = new File(mBaseDir, "template.json");
        mTmpDir = new File(mBaseDir, "tmp");
        mTempSaveFile = new File(mBaseDir, "template.tmp");
        // A daemon timer, so it does not keep the JVM alive; close cancels it.
        mAutoSaveTimer = new Timer(true);
    }


    void setMontage(@NonNull Montage montage) {
        mMontage = montage;
    }

    void setMontageStageManager(@NonNull MontageStageManager director) {
        mDirector = director;
    }


    public Montage getMontage() {
        return mMontage;
    }

    public MontageStageManager getDirector() {
        return mDirector;
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    private void createTempFiles() {
        if (!mTmpDir.exists())
            mTmpDir.mkdirs();

    }

    public void close() {
        mAutoSaveTimer.cancel();
    }

    /**
     * Returns false when the path exists, ends in the separator, its parent directory cannot be
     * made or the create fails. Each outcome is printed to standard output.
     */
    public static boolean createFile(String descFileName) {
        File file = new File(descFileName);
        if (file.exists()) {
            System.out.println("创建单个文件" + descFileName + "失败，目标文件已存在！");
            return false;
        }
        if (descFileName.endsWith(File.separator)) {
            System.out.println("创建单个文件" + descFileName + "失败，目标文件不能为目录！");
            return false;
        }
        // 判断目标文件所在的目录是否存在
        if (!file.getParentFile().exists()) {
            // 如果目标文件所在的目录不存在，则创建父目录
            System.out.println("目标文件所在目录不存在，准备创建它！");
            if (!file.getParentFile().mkdirs()) {
                System.out.println("创建目标文件所在目录失败！");
                return false;
            }
        }
        // 创建目标文件
        try {
            if (file.createNewFile()) {
                System.out.println("创建单个文件" + descFileName + "成功！");
                return true;
            } else {
                System.out.println("创建单个文件" + descFileName + "失败！");
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("创建单个文件" + descFileName + "失败！" + e.getMessage());
            return false;
        }

    }

    void init() {
        // The result is ignored, so init goes on when the template file already exists.
        createFile(mMontageFile.getAbsolutePath());
        mMontage = new Montage();
        Curtain curtain = new Curtain();
        curtain.clips = new ArrayList<>();
        curtain.position = new String[2];
        mMontage.curtain = curtain;
        Template template = new Template();
        mMontage.template = template;
        createTempFiles();
        mDirector = new MontageStageManager(mMontage);
        mIsOpen = true;
    }

}
