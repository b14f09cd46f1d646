/*
 * Holds one tag filter option: its name, whether it is selected, and the request parameters it
 * adds.
 */
package com.talvario.designermine.collection.entry;

import com.alibaba.fastjson.JSONObject;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class TagFilterEntry implements IMTOPDataObject {
    public boolean selected;
    public String name;
    public JSONObject filter;
}
