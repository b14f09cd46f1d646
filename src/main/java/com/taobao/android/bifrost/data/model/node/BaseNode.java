/*
 * Base for the parsed JSON nodes: it keeps the source JSON and the success flag, error code and
 * message that subclasses fill in.
 */
package com.taobao.android.bifrost.data.model.node;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class BaseNode implements Serializable {
    public BaseNode(JSONObject root) {

        // Subclasses that pass null fail here, and NodeBundle relies on this to fall back to empty
        // nodes.
        if (root == null) {
            throw new IllegalArgumentException();
        }
        this.root = root;
    }

    public BaseNode() {
    }

    public JSONObject root;
    public boolean isSuccess;
    public String errorCode;
    public String errorMsg;
}
