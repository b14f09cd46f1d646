package com.taobao.android.face3d;

/** Stand-in for the face library's record layout: the byte offsets of a face record's fields and the record stride. */
public class FaceDataLayout {
    public int stride;
    public int score;
    public int landmark;
    public int bounds;
    public int orientation;
    public int visibility;
}
