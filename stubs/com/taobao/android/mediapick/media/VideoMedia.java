/** Stand-in for the media picker library's VideoMedia: a video file with its size in pixels and its duration in milliseconds. */
package com.taobao.android.mediapick.media;

public class VideoMedia extends LocalMedia {
    public int width;
    public int height;
    public long duration;
}
