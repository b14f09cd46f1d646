/*
 * Timed track with inherited start and end whose type is "filter".
 */
package com.taobao.taopai.business.bean;

public class FilterTrack extends BaseTrack {
    @Override
    public String type() {
        return "filter";
    }
}
