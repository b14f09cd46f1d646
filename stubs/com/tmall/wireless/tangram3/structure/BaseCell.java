/**
 * Stand-in for the Tangram layout engine's BaseCell: one cell of a card, with the data it was
 * parsed from (extras), its ids, type, position and style.
 */
package com.tmall.wireless.tangram3.structure;

import com.alibaba.fastjson.JSONObject;
import com.tmall.wireless.tangram3.dataparser.concrete.Card;
import com.tmall.wireless.tangram3.dataparser.concrete.Style;

public class BaseCell {
    public JSONObject extras = new JSONObject();
    public String id_2;
    public String parentId;
    public String stringType;
    public String typeKey;
    public int position = -1;
    public Style style;
    public Card parent;
    public com.tmall.wireless.tangram3.dataparser.concrete.ComponentInfo componentInfo;
}
