package com.talvario.designercontributionbase.crop.model;

/**
 * The EXIF facts of a loaded image that a crop needs: its orientation tag and the rotation it
 * implies.
 */
public class ExifInfo {
    public int exifOrientation;
    public int exifDegrees;

    public ExifInfo(int exifOrientation, int exifDegrees) {
        this.exifOrientation = exifOrientation;
        this.exifDegrees = exifDegrees;
    }
}
