package com.talvario.android.gallery.crop.model.throwable;

/**
 * The crop came out smaller than the smallest result size the crop screen was given.
 */
public class CropSizeInvalidException extends Exception {

    private final int minRequireSizeX;
    private final int minRequireSizeY;

    public CropSizeInvalidException(int minRequireSizeX, int minRequireSizeY) {
        super("crop smaller than " + minRequireSizeX + " x " + minRequireSizeY);
        this.minRequireSizeX = minRequireSizeX;
        this.minRequireSizeY = minRequireSizeY;
    }

    public int getMinRequireSizeX() {
        return minRequireSizeX;
    }

    public int getMinRequireSizeY() {
        return minRequireSizeY;
    }
}
