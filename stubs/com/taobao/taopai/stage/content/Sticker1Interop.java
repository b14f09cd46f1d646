package com.taobao.taopai.stage.content;

import com.taobao.taopai.business.beautysticker.json.StickerRes1;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Stand-in for the video engine's sticker reader: with no engine to read the sticker package it
 * has no face-part or overlay layers and no geometry; its images are the files of the sticker's
 * folder.
 */
public class Sticker1Interop {
    private final StickerRes1 sticker;
    private final File dir;
    private File[] images = new File[0];

    public Sticker1Interop(StickerRes1 sticker, File dir) {
        this.sticker = sticker;
        this.dir = dir;
    }

    public void initialize() {
        File[] files = dir == null ? null : dir.listFiles();
        images = files == null ? new File[0] : files;
    }

    public int getFacePartLayerCount() {
        return 0;
    }

    public StickerLayer1 getFacePartLayer(int index) {
        throw new IndexOutOfBoundsException("no face part layer " + index);
    }

    public int getOverlayLayerCount() {
        return 0;
    }

    public StickerLayer1 getOverlayLayer(int index) {
        throw new IndexOutOfBoundsException("no overlay layer " + index);
    }

    public void getOverlayLayout(int index, int width, int height, float[] out) {
        throw new IndexOutOfBoundsException("no overlay layer " + index);
    }

    public ByteBuffer getGeometryData() {
        return null;
    }

    public File[] getImageList() {
        return images;
    }
}
