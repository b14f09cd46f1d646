package com.taobao.monitor.adapter.common;

import com.taobao.monitor.impl.common.PageVisibleAlgorithm;

/** Stand-in for the page-load monitor's TBAPMConstants: the default page-visible algorithm; e and f are switches some callers set under these short names, kept as given. */
public class TBAPMConstants {
    public static PageVisibleAlgorithm defaultAlgorithm = PageVisibleAlgorithm.DEFAULT;
    public static boolean e = true;
    public static PageVisibleAlgorithm f = PageVisibleAlgorithm.DEFAULT;
}
