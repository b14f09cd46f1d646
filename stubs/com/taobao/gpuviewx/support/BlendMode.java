package com.taobao.gpuviewx.support;

/** Stand-in for the GPU view library's ways of blending a layer over the one below. */
public enum BlendMode {
    NORMAL, MULTIPLY, SCREEN, OVERLAY, DARKEN, LIGHTEN
}
