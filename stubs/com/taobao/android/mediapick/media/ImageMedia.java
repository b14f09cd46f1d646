/** Stand-in for the media picker library's ImageMedia: an image file with its size in pixels. */
package com.taobao.android.mediapick.media;

public class ImageMedia extends LocalMedia {
    public int width;
    public int height;
}
