/*
 * Timed track with inherited start and end whose type is "effect".
 */
package com.taobao.taopai.business.bean;

public class EffectTrack extends BaseTrack {
    @Override
    public String type() {
        return "effect";
    }
}
