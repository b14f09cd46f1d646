/*
 * Timed track with inherited start and end whose type is "text".
 */
package com.taobao.taopai.business.bean;

public class CaptionTrack extends BaseTrack {
    @Override
    public String type() {
        return "text";
    }
}
