package com.alibaba.ut.abtest;

import java.util.Collections;
import java.util.Map;

/** Stand-in for the A/B test SDK's VariationSet: the variations an activated experiment gives (by name). */
public class VariationSet {
    private final Map<String, Variation> variations;

    public VariationSet(Map<String, Variation> variations) {
        this.variations = variations == null ? Collections.emptyMap() : variations;
    }

    /** Null where the experiment has no such variation. */
    public Variation getVariation(String name) {
        return variations.get(name);
    }

    public int size() {
        return variations.size();
    }
}
