/*
 * Holds a page's pagination flag, read from "hasNextPage" and changeable later through
 * setNextPage.
 */
package com.taobao.android.bifrost.data.model.node;

import com.alibaba.fastjson.JSONObject;

public class PageNode extends BaseNode {

    boolean hasNextPage;

    public PageNode(JSONObject root) {
        super(root);
        // getBooleanValue gives false when the key is absent.
        this.hasNextPage = root.getBooleanValue("hasNextPage");
    }

    public boolean hasNextPage() {
        return hasNextPage;
    }

    public void setNextPage(boolean nextPage) {
        hasNextPage = nextPage;
    }
}
