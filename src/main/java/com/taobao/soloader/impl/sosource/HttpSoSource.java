/*
 * Handles one .so downloaded from a patch URL into the so directory under the patch name. The
 * constructor sets the target only when its canonical path lies inside the so directory. prepare
 * keeps a local file that passes validatePatch; otherwise it deletes the file, downloads again on
 * the calling thread and validates once more. PREPARED is set only after validation succeeds.
 */
package com.taobao.soloader.impl.sosource;

import android.text.TextUtils;

import com.taobao.soloader.ConfigManager;
import com.taobao.soloader.SoLoaderConstants;
import com.taobao.soloader.SoLoaderUtils;
import com.taobao.soloader.SoSource;
import com.taobao.soloader.object.PatchObject;

import java.io.File;
import java.io.IOException;

public class HttpSoSource extends FileSoSource {
    private File localFile = null;
    private PatchObject patchObject = null;

    @Override
    public void prepare() {
        // A null patch leaves the status untouched.
        if (this.patchObject != null) {
            SoStatus soStatus = this.status;
            SoStatus preparing = SoStatus.PREPARING;
            if (soStatus != preparing) {
                this.status = preparing;
                if (TextUtils.isEmpty(this.patchObject.downloadUrl)) {
                    this.status = SoStatus.FAILED;
                } else if (this.localFile == null) {
                    this.status = SoStatus.FAILED;
                    this.status.description = "";
                } else {
                    // The runnable is called directly below, not posted, so the download blocks
                    // the caller.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                SoLoaderUtils.download(HttpSoSource.this.patchObject.downloadUrl, HttpSoSource.this.localFile);
                                if (SoLoaderUtils.validatePatch(HttpSoSource.this.patchObject, HttpSoSource.this.localFile) == SoLoaderConstants.SUCCESS) {
                                    // A file that downloads but fails validation ends the status
                                    // at FAILED.
                                    HttpSoSource.this.status = SoStatus.PREPARED;
                                } else {
                                    HttpSoSource.this.status = SoStatus.FAILED;
                                }
                            } catch (Exception e) {
                                HttpSoSource.this.status = SoStatus.FAILED;
                                // The full stack trace is kept as the status description.
                                HttpSoSource.this.status.description = SoLoaderUtils.stackTraceToString(e);
                                e.printStackTrace();
                            }
                        }
                    };
                    // A file already on disk that validates skips the network entirely.
                    if (SoLoaderUtils.validatePatch(this.patchObject, this.localFile) == SoLoaderConstants.SUCCESS) {
                        this.status = SoStatus.PREPARED;
                    } else {
                        // Removed before downloading so a stale or partial file does not stay
                        // under the target path.
                        SoLoaderUtils.deleteRecursively(this.localFile);
                        runnable.run();
                    }
                }
            }
        }
    }

    public HttpSoSource(PatchObject patchObject) {
        if (patchObject != null && !TextUtils.isEmpty(patchObject.downloadUrl)) {
            String soDirPath = ConfigManager.getInstance().getSoDirPath();
            if (!TextUtils.isEmpty(soDirPath)) {
                File candidate = new File(soDirPath, patchObject.name);
                if (isInsideDir(new File(soDirPath), candidate)) {
                    this.localFile = candidate;
                    setFile(this.localFile);
                }
            }
        }
        // Kept even when no target was set, so prepare can still reach its FAILED branches.
        this.patchObject = patchObject;
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // With /data/so as dir, /data/so/../x resolves to /data/x and fails; the added
            // separator stops /data/sofoo/x from matching, and the directory itself also fails.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
