/*
 * Serializable holder pairing a bitmap list with one AnchorBean; no behavior.
 */
package com.talvario.designersearch.imgsearch.beans;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

public class ImageSearchEntry implements Serializable {
    public List<Bitmap> bitmapList;
    public AnchorBean anchorBean;
}
