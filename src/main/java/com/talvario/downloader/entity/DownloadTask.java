/*
 * Holds a download's backend-specific descriptor, which can be set once until release clears it.
 */
package com.talvario.downloader.entity;

import androidx.annotation.Nullable;

public class DownloadTask {

    public Object descriptor;

    @Nullable
    public Object getDescriptor() {
        return descriptor;
    }

    //descriptor只能赋一次值
    public void setDescriptor(Object descriptor) {
        // Later calls are ignored while a descriptor exists, e.g. a second id does not replace the
        // first; release makes it settable again.
        if (this.descriptor == null) {
            this.descriptor = descriptor;
        }
    }

    public void release() {
        descriptor = null;
    }

    public DownloadStatus getDownloadStatus(){
        return null;
    }

    @Nullable
    public com.talvario.downloader.entity.DownloadRequest getRequest() {
        return null;
    }
}
