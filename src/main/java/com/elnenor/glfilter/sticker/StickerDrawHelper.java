/*
 * Process-wide holder of sticker drawing settings, reached through a lazily created singleton. It
 * keeps aspect-ratio constants, action and music counters, and a per-type texture table that
 * resetFilterData rebuilds.
 */
package com.elnenor.glfilter.sticker;

public class StickerDrawHelper {

    private static volatile StickerDrawHelper instance;

    /**
     * The volatile field plus a second null check under the class lock mean only one instance is
     * created and other threads see it fully built.
     */
    public static StickerDrawHelper getInstance() {
        if (instance == null) {
            synchronized (StickerDrawHelper.class) {
                if (instance == null) {
                    instance = new StickerDrawHelper();
                }
            }
        }
        return instance;
    }

    private StickerDrawHelper() {
    }

    private final String key = "bbb";
    private final float ratio16x9 = 16 / 9f;
    private final float ratio4x3 = 4 / 3f;
    private final float ratio1x1 = 1f;
    private final float ratio9x16 = 9 / 16f;
    private float currentRatio = ratio4x3;
    private int[][] filterData;
    public int materialID = -1;
    public int mTypeCount = 9;
    public int mEachTypeOfTextureCount = 120;

    public int mAction = -1;
    public boolean isResetData = false;
    public boolean mIsRecordDraw = false;
    public int mActionMusic = -1;
    public int mAnimMusicDelayTime = -1;
    public void resetFilterData() {
        // 10 rows of mEachTypeOfTextureCount ints (10 × 120 = 1200 by default), all zero,
        // replacing any previous table.
        filterData = new int[10][mEachTypeOfTextureCount];
        isResetData = true;
    }
}
