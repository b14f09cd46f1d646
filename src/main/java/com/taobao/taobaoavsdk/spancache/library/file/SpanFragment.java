/*
 * One slice of a cached resource: [start, limit) is the span it owns, and data has been written
 * from start up to end.
 */
package com.taobao.taobaoavsdk.spancache.library.file;

public class SpanFragment {
    public int start = 0;
    public int end = 0;
    public int limit = 0;

    public int remaining() {
        return limit - end;
    }

    /**
     * Leaves out limit; SpanMeta.parseFragments rebuilds it from the next fragment's start.
     */
    public String formatRange() {
        return new StringBuffer().append(start).append(",").append(end).toString();
    }

    @Override
    public synchronized String toString() {
        return new StringBuffer()
                .append("SpanFragemnt").append(":")
                .append("limit=").append(limit).append(",")
                .append("start=").append(start).append(",")
                .append("end=").append(end).toString();
    }
}
