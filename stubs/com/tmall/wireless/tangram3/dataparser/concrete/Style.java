/** Stand-in for the Tangram layout engine's Style: a card's or cell's background image and raw style data. */
package com.tmall.wireless.tangram3.dataparser.concrete;

import com.alibaba.fastjson.JSONObject;

public class Style {
    public String bgImgUrl;
    public JSONObject extras = new JSONObject();
}
