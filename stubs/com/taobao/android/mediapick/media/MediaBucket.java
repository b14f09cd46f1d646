/** Stand-in for the media picker library's MediaBucket: one album folder (the MediaStore bucket), or the whole library when id is null, with its item count and cover. */
package com.taobao.android.mediapick.media;

public class MediaBucket extends Media {
    /** MediaStore bucket id; null for the bucket that holds every item of its type. */
    public String bucketId;
    public String displayName;
    public int count;
    /** Path of the newest item, shown as the folder's thumbnail. */
    public String coverPath;
    /** 0: images and videos, 1: images, 2: videos. */
    public int type;
}
