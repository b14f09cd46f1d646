/** Stand-in for the video SDK span cache's FileGroup: one cached video (a group of fragment files) that the disk-usage policy can size, touch and delete. */
package com.taobao.taobaoavsdk.spancache.library.file;

import java.io.IOException;
import java.util.List;

public abstract class FileGroup {
    /** Bytes the group holds. */
    public abstract long getSize();

    /** Marks the group as just used. */
    public abstract void touch() throws IOException;

    /** Every cached group, least recently used first. */
    public abstract List<FileGroup> listGroups();

    /** Deletes the group; true when it is gone. */
    public abstract boolean delete2();
}
