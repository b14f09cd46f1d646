/** Stand-in for the fastjson library's parser Feature: options for reading JSON; UseBigDecimal reads decimals as BigDecimal instead of Double. */
package com.alibaba.fastjson.parser;

public enum Feature {
    UseBigDecimal,
    OrderedField;

    public final int mask;

    Feature() {
        mask = 1 << ordinal();
    }

    public final int getMask() {
        return mask;
    }

    public static boolean isEnabled(int features, Feature feature) {
        return (features & feature.mask) != 0;
    }

    public static int config(int features, Feature feature, boolean state) {
        return state ? features | feature.mask : features & ~feature.mask;
    }

    public static int of(Feature[] features) {
        int value = 0;
        if (features != null) {
            for (Feature feature : features) {
                value |= feature.mask;
            }
        }
        return value;
    }
}
