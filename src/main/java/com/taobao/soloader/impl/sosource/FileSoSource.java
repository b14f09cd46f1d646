/*
 * Wraps a library file already on disk. prepare marks it prepared only if the file exists, and its
 * name comes from the file name through trimSoName, or is null when there is no file. Subclasses
 * reuse the file field as their target and the callback to report preparation.
 */
package com.taobao.soloader.impl.sosource;

import com.taobao.soloader.SoLoaderUtils;
import com.taobao.soloader.SoSource;

import java.io.File;

public class FileSoSource extends SoSource {
    /**
     * Volatile, so a callback set on one thread is seen by the thread that prepares.
     */
    public volatile PrepareSoCallback callback;
    public File file = null;

    public interface PrepareSoCallback {
        void onPrepared(boolean success);
    }

    @Override
    public void prepare() {
        File file = this.file;
        if (file != null && file.exists()) {
            // A missing file leaves the status as it was instead of marking it failed.
            this.status = SoStatus.PREPARED;
        }
    }

    public FileSoSource() {
    }

    public FileSoSource(String path) {
        file = new File(path);
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public String getName() {
        File file = this.file;
        if (file == null || !file.exists()) {
            return null;
        }
        return SoLoaderUtils.trimSoName(this.file.getName());
    }
}
