/*
 * Holds one thumbnail's file path and its done and selected flags.
 */
package com.talvario.designercontributionbase.crop.model;

/**
 * 裁剪预览信息
 */
public class ImageCropPreviewModel {

    public String imagePath;
    public boolean done;
    public boolean selected;
}
