/** Stand-in for the video SDK span cache's DiskUsage: the policy told each time a cached video is used. */
package com.taobao.taobaoavsdk.spancache.library.file;

import java.io.IOException;

public interface DiskUsage {
    void touch(FileGroup group) throws IOException;
}
