package com.taobao.taopai.script.raw;

import java.io.Serializable;

/** Stand-in for the video engine's montage filter: applies for a whole clip, with no times. */
public class Filter implements Serializable, Cloneable {
    public String id;
    public String name;

    @Override
    public Object clone() {
        Filter filter = new Filter();
        filter.id = id;
        filter.name = name;
        return filter;
    }
}
