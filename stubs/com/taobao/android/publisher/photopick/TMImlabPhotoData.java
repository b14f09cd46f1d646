/**
 * Stand-in for the publisher SDK's TMImlabPhotoData: one picture of the device's gallery, its file
 * path and the name of the album (folder) it is in.
 */
package com.taobao.android.publisher.photopick;

public class TMImlabPhotoData extends TMImlabItem {
    public String path;
    public String folder;

    public TMImlabPhotoData(String path, String folder) {
        this.path = path;
        this.folder = folder;
    }
}
