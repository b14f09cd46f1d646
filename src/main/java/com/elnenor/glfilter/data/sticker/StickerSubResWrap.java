package com.elnenor.glfilter.data.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A sticker part: its type name, its image file, its frames, and where it stacks (tier first,
 * then layer, both ascending).
 */
public class StickerSubResWrap implements IStickerSubResWrap, Serializable {
    private final String typeName;
    private final String imagePath;
    private final int tier;
    private final int layer;
    private final ArrayList<IFrameInfo> frames;

    public StickerSubResWrap(String typeName, String imagePath, int tier, int layer, ArrayList<IFrameInfo> frames) {
        this.typeName = typeName;
        this.imagePath = imagePath;
        this.tier = tier;
        this.layer = layer;
        this.frames = frames;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    /** The decoded image file; null where there is none or it can't be decoded. */
    @Override
    public Bitmap loadBitmap() {
        return imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
    }

    public int getTier() {
        return tier;
    }

    public int getLayer() {
        return layer;
    }

    public ArrayList<IFrameInfo> getFrames() {
        return frames;
    }
}
