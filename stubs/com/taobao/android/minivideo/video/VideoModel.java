/** Stand-in for the mini-app video module's VideoModel: a recorded clip's file, length in seconds, size in KiB and frame size. */
package com.taobao.android.minivideo.video;

import java.io.Serializable;

public class VideoModel implements Serializable {
    public String apFilePath;
    public long duration;
    public long width;
    public long height;
    public double size;
}
