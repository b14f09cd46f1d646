package com.elnenor.glfilter.data.sticker;

/** One part of a sticker (one image sequence). */
public interface IStickerSubRes {
}
