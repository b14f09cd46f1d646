package com.taobao.taopai.business.beautysticker.json;

import java.io.File;
import java.io.Serializable;

/**
 * Stand-in for the video engine's sticker part (JSON form): its stacking tier, its image files
 * (dataList) and sprite-sheet index files (indexList) as named in sticker.json, and those resolved
 * against the sticker folder once parsed.
 */
public class StickerSubRes1 implements Serializable {
    public static final StickerSubRes1[] ARRAY = new StickerSubRes1[0];

    public int tier;
    public String[] dataList = new String[0];
    public String[] indexList = new String[0];

    public transient File[] imagePathList;
    public transient SpriteSheet1[] spriteSheetList;
    public transient File[] spriteSheetPathList;
}
