/*
 * Keeps the screen size and the ordered stickers to draw. The GL program and attribute or uniform
 * handles start at -1, meaning not yet created.
 */
package com.taobao.android.alimedia.sticker;

import java.util.ArrayList;
import java.util.List;

public class AMStickerDrawer {

    private int mScreenWidth;
    private int mScreenHeight;

    private int mProgram = -1;

    private int mPositionHandle = -1;
    private int mSamplerHandle = -1;
    private int mTextureHandle = -1;
    private int mPositionMatrixHandle = -1;
    private int mTextureMatrixHandle = -1;

    private List<AMSticker> mStickers = new ArrayList<>();

    public AMStickerDrawer() {

    }

    public void setScreenSize(int screenWidth, int screenHeight) {
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
    }

    /**
     * Appends in insertion order; nulls and duplicates are accepted.
     */
    public void addSticker(AMSticker sticker) {
        mStickers.add(sticker);
    }
}
