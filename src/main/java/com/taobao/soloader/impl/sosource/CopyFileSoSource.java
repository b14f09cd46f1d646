/*
 * Copies a .so file from a local source path into the so directory, under the same file name, and
 * reports the result through the inherited status and callback. The constructor sets the target
 * only when the source exists and the so directory path is known. prepare copies only when remote
 * config is not in use, then judges success by whether the target file exists.
 */
package com.taobao.soloader.impl.sosource;

import android.text.TextUtils;

import com.taobao.soloader.ConfigManager;
import com.taobao.soloader.SoLoaderUtils;
import com.taobao.soloader.SoSource;

import java.io.File;

public class CopyFileSoSource extends FileSoSource {
    private final File sourceFile;

    @Override
    public void prepare() {
        SoStatus soStatus = this.status;
        SoStatus preparing = SoStatus.PREPARING;
        // Only a call made while already PREPARING is skipped, so a PREPARED or FAILED source runs
        // again on the next call.
        if (soStatus != preparing) {
            this.status = preparing;
            File sourceFile = this.sourceFile;
            if (sourceFile == null || !sourceFile.exists()) {
                this.status = SoStatus.FAILED;
                this.status.description = "src so file is not exist";
                PrepareSoCallback prepareSoCallback = this.callback;
                if (prepareSoCallback != null) {
                    prepareSoCallback.onPrepared(false);
                }
                return;
            }
            // When remote config is in use no copy is made, and a target left by an earlier copy
            // still counts as prepared.
            if (!ConfigManager.getInstance().shouldUseRemoteConfig()) {
                try {
                    SoLoaderUtils.copyFile(this.sourceFile, this.file);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Removes a partial copy so the existence check below reports FAILED.
                    if (this.file != null) {
                        this.file.delete();
                    }
                }
            }
            // The target is null when the constructor found no source or no so directory, which
            // ends in FAILED.
            if (this.file != null && this.file.exists()) {
                this.status = SoSource.SoStatus.PREPARED;
                PrepareSoCallback prepareSoCallback = this.callback;
                if (prepareSoCallback != null) {
                    prepareSoCallback.onPrepared(true);
                }
            } else {
                this.status = SoSource.SoStatus.FAILED;
                PrepareSoCallback prepareSoCallback2 = this.callback;
                if (prepareSoCallback2 != null) {
                    prepareSoCallback2.onPrepared(false);
                }
            }
        }
    }

    public CopyFileSoSource(File file) {
        this.sourceFile = file;
        if (file != null && file.exists()) {
            String soDirPath = ConfigManager.getInstance().getSoDirPath();
            if (!TextUtils.isEmpty(soDirPath)) {
                setFile(new File(soDirPath, file.getName()));
            }
        }
    }
}
