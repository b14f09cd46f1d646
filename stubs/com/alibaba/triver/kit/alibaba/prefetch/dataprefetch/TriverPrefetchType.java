package com.alibaba.triver.kit.alibaba.prefetch.dataprefetch;

/**
 * Stand-in for the mini-app container's data-prefetch types: the gateway (mtop), the open platform
 * (top), plain http, a cloud application and a cloud function; a type is named as its constant,
 * in any case, and any other name is UNKNOWN.
 */
public enum TriverPrefetchType {
    MTOP, TOP, HTTP, CloudApplication, CloudFunction, UNKNOWN;

    public static TriverPrefetchType from(String type) {
        for (TriverPrefetchType value : values()) {
            if (value != UNKNOWN && value.name().equalsIgnoreCase(type)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
