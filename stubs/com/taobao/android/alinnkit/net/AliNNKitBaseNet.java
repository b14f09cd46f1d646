package com.taobao.android.alinnkit.net;

/** Stand-in for the on-device inference kit's base of its nets: a net can be released. */
public abstract class AliNNKitBaseNet {
    public void release() {
    }
}
