package com.taobao.monitor.impl.common;

/** Stand-in for the page-load monitor's PageVisibleAlgorithm: how "page fully shown" is judged. */
public enum PageVisibleAlgorithm {
    DEFAULT, CANVAS, SHADOW, SPECIFIC_VIEW_AREA;

    /** By ordinal; DEFAULT for one out of range. */
    public static PageVisibleAlgorithm valueOf(int ordinal) {
        PageVisibleAlgorithm[] all = values();
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : DEFAULT;
    }
}
