/*
 * Aspect-ratio codes as distinct power-of-two values, plus a mapping from a selection index to one
 * of those codes.
 */
package com.taobao.taopai.business.bean.record;

public class VideoRatio {
    public static final int VIDEO_RATIO_NONE = 0;
    public static final int VIDEO_RATIO_9_16 =  1;
    public static final int VIDEO_RATIO_1_1 = 2;
    public static final int VIDEO_RATIO_16_9 = 4;
    public static final int VIDEO_RATIO_3_4 = 8;

    public VideoRatio(){
    }

    /**
     * Indexes 1, 2 and 3 map to 1:1, 16:9 and 3:4. Any other index, including 0 and negatives,
     * falls back to 9:16, so an index of 2 returns 4.
     */
    public static int getRealScope(int index){
        int ratio = VIDEO_RATIO_9_16;

        switch (index){
            case 1:
                ratio = VIDEO_RATIO_1_1;
                break;
            case 2:
                ratio = VIDEO_RATIO_16_9;
                break;
            case 3:
                ratio = VIDEO_RATIO_3_4;
                break;
        }
        return ratio;
    }
}
