package com.taobao.android.alinnkit.core;

/** Stand-in for the on-device inference kit's image flip setting. */
public enum AliNNFlipType {
    FLIP_NONE, FLIP_X, FLIP_Y
}
