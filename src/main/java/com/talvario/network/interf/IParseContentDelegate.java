/*
 * Lets a callback pick, from the full response JSON, the content to parse.
 */
package com.talvario.network.interf;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

public interface IParseContentDelegate {
    @Nullable
    Object parseContent(JSONObject resp);
}
