/**
 * Stand-in for the detail SDK's SkuBaseNode: the item's SKU properties, each with its values (name,
 * alias, picture).
 */
package com.taobao.android.detail.sdk.model.node;

import java.util.ArrayList;
import java.util.List;

public class SkuBaseNode {
    public static class SkuProperty {
        public String name;
        public List<SkuPropertyValue> values = new ArrayList<>();
    }

    public static class SkuPropertyValue {
        public String name;
        public String alias;
        public String image;
    }
}
