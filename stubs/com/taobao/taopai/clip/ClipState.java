package com.taobao.taopai.clip;

/** Stand-in for the video SDK's ClipState: how a clip of the recording timeline shows. */
public enum ClipState {
    READY,
    SELECTED,
    CAPTURING
}
