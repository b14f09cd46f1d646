package com.elnenor.glfilter.data.sticker;

/** The split-screen layout a sticker brings with it. */
public interface ISplitScreenRes {
}
