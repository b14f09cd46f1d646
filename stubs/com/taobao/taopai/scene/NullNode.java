package com.taobao.taopai.scene;

/** Stand-in for the video engine's NullNode: the empty node that takes the place of one that failed to load. */
public final class NullNode extends Node {
    public static final NullNode INSTANCE = new NullNode();

    private NullNode() {
    }
}
