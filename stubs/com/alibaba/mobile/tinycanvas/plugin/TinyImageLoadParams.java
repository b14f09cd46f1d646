/** Stand-in for the mini-app canvas's TinyImageLoadParams: which image to load (URL), for which canvas group, with options. */
package com.alibaba.mobile.tinycanvas.plugin;

import java.util.Map;

public class TinyImageLoadParams {
    public String groupId;
    public String url;
    public Map<String, Object> options;
}
