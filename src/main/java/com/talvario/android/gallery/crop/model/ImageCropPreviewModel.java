/*
 * Per-image state for one crop preview cell: the file path plus done and selected flags.
 */
package com.talvario.android.gallery.crop.model;

/**
 * Description: 图片查看model
 */
public class ImageCropPreviewModel {
    public String filePath;
    public boolean done;
    public boolean selected;
}
