package com.taobao.taopai.stage.content;

import android.animation.ValueAnimator;

/** Stand-in for the video engine's sticker layer: its frame animator, the face action that starts it (0 for none) and its length. */
public class StickerLayer1 {
    public int action;
    public ValueAnimator animator;
    public long durationMillis;

    public boolean hasAction() {
        return action != 0;
    }

    public long getDurationMillis() {
        return durationMillis;
    }
}
