package com.alibaba.triver.tools.prefetch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mini-app tools' record of a mini-app's data prefetches: the raw JSON of each
 * static (declared in the app's config) and dynamic (requested at run time) prefetch, in the order
 * they came.
 */
public class PrefetchResult implements Serializable {

    private final ArrayList<String> staticResult = new ArrayList<>();
    private final ArrayList<String> dynamicResult = new ArrayList<>();

    public void addStaticResult(String rawJsonString) {
        staticResult.add(rawJsonString);
    }

    public void addDynamicResult(String rawJsonString) {
        dynamicResult.add(rawJsonString);
    }

    public List<String> getStaticResult() {
        return staticResult;
    }

    public List<String> getDynamicResult() {
        return dynamicResult;
    }
}
