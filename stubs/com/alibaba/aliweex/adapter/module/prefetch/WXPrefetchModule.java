/**
 * Stand-in for aliweex's WXPrefetchModule: fetches a Weex page's data before the page asks for it.
 * No page engine runs here, so a task is only kept.
 */
package com.alibaba.aliweex.adapter.module.prefetch;

import com.taobao.weex.common.WXModule;

import java.util.ArrayList;
import java.util.List;

public class WXPrefetchModule extends WXModule {
    private final List<String> tasks = new ArrayList<>();

    public void addTask(String url, List<String> extraUrls) {
        tasks.add(url);
        if (extraUrls != null) {
            tasks.addAll(extraUrls);
        }
    }
}
