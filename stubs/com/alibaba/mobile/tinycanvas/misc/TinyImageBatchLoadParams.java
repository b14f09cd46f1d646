/** Stand-in for the mini-app canvas's TinyImageBatchLoadParams: several images to load (URLs) for one canvas group, with shared options. */
package com.alibaba.mobile.tinycanvas.misc;

import java.util.List;
import java.util.Map;

public class TinyImageBatchLoadParams {
    public String groupId;
    public List<String> urls;
    public Map<String, Object> options;
}
