/*
 * One image layer of a color filter, with JSON-supplied img, params and skipFace plus a resolved
 * path excluded from JSON output.
 */
package com.taobao.taopai.business.beautysticker.json;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.File;
import java.io.Serializable;

public class FilterData1 implements Serializable {
    static final FilterData1[] ARRAY = new FilterData1[0];

    public String img;
    public int[] params;
    public boolean skipFace;

    @JSONField(serialize=false)
    public File path;

    /**
     * Null until JsonParse.parseFilterJson sets path.
     */
    public String getRes(){
        return path != null ? path.getAbsolutePath() : null;
    }

    public int[] getParams() {
        return params;
    }

    public boolean isSkipFace() {
        return skipFace;
    }
}
