package com.taobao.taopai.business.beautyfilter;

import java.io.Serializable;

// Field names match the keys of the "ms" entries in config.json.
public class FilterImage implements Serializable {
    /**
     * Any key missing from an entry leaves its field null.
     */
    public String a;
    public String c;
    public String p;

}
