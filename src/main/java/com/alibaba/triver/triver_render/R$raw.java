package com.alibaba.triver.triver_render;

/**
 * Raw resource ID used to open the bundled raw file.
 */
public final class R$raw {
    public static final int component = 2131886085;
}
