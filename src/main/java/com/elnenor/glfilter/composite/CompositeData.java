/*
 * Carries the item count for a filter compositing operation, starting at -1.
 */
package com.elnenor.glfilter.composite;

public class CompositeData {

    /**
     * 滤镜合成操作的item数量
     */
    public int mElementsCount = -1;
}
