package com.elnenor.glfilter.data.sticker;

/** The sound a sticker plays. */
public interface IStickerSound {
}
