package com.elnenor.glfilter.data.sticker;

import android.graphics.Bitmap;

/** A sticker part as the renderer loads it: its type name and its image. */
public interface IStickerSubResWrap {
    String getTypeName();

    Bitmap loadBitmap();
}
