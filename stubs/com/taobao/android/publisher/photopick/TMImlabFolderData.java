/**
 * Stand-in for the publisher SDK's TMImlabFolderData: one album of the picker, its name, its
 * pictures (newest first) and how many of them are picked.
 */
package com.taobao.android.publisher.photopick;

import java.util.ArrayList;
import java.util.List;

public class TMImlabFolderData {
    public String mName;
    public List<TMImlabPhotoData> mPhotos = new ArrayList<>();
    public int selectedCount;

    public TMImlabFolderData(String name) {
        mName = name;
    }
}
