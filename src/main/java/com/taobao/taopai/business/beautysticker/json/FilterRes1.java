/*
 * Color filter settings read from filter.json: display fields, an alpha defaulting to 80, flags,
 * and an array of FilterData1 layers.
 */
package com.taobao.taopai.business.beautysticker.json;

import java.io.Serializable;

public class FilterRes1 implements Serializable {

    public String name;

    public String logo;

    public String tid;

    public int status;

    public int type;

    public int drawableId;

    public String zipUrl;

    public int filterIndex;

    public boolean skipFace;

    /**
     * -1 means JSON supplied no id; JsonParse.parseFilterJson then replaces it.
     */
    public int id = -1;

    public FilterData1[] res = FilterData1.ARRAY;

    public int alpha = 80;

    public boolean watermark;

    public boolean vignette;

    public boolean choosed = false;

    public int getResId() {
        return id;
    }

    public FilterData1[] getFilterData() {
        return res;
    }

    public int getAlpha() {
        return alpha;
    }

    public boolean hasVignette() {
        return vignette;
    }

    public boolean isSkipFace() {
        return skipFace;
    }

    /**
     * True for a null array or one with no layers; res starts as the shared empty
     * FilterData1.ARRAY.
     */
    public boolean isEmpty() {
        return res == null || res.length == 0;
    }
}
