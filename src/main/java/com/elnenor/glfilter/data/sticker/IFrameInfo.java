package com.elnenor.glfilter.data.sticker;

/** One frame of a sticker part's image sequence. */
public interface IFrameInfo {
    /** How long the frame shows, in milliseconds. */
    int getDuration();
}
