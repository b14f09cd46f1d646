/*
 * Read-only view of a sticker for the renderer: its size, its id and name, its parts, and the
 * sound, colour filter and layout it brings with it.
 */
package com.elnenor.glfilter.data.sticker;

import com.elnenor.glfilter.data.filter.IColorFilterRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** A sticker: its parts in drawing order and what comes with them. */
public interface IStickerRes {
    int getAction();

    IColorFilterRes getColorFilterRes();

    int getId();

    int getMaxFrameDurations();

    String getName();

    /**
     * A list of name and part entries, unlike getStickerRes's map, so it keeps a fixed order.
     */
    ArrayList<Map.Entry<String, IStickerSubResWrap>> getOrderStickerRes();

    HashMap<String, ? extends IStickerSubRes> getStickerRes();

    int getSHeight();

    int getSWidth();

    IStickerSound getSoundRes();

    ISplitScreenRes getSplitScreenRes();

    boolean isARRes();
}
