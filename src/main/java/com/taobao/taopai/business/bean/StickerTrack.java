/*
 * Timed track with inherited start and end whose type is "sticker".
 */
package com.taobao.taopai.business.bean;

public class StickerTrack extends BaseTrack {
    @Override
    public String type() {
        return "sticker";
    }
}
