/*
 * LRU disk usage bounded by both total byte size and group count; the constructor rejects any
 * limit that is not positive.
 */
package com.taobao.taobaoavsdk.spancache.library.file;

public class TotalSizeCountLruDiskUsage extends AbstractLruDiskUsage {

    private final long maxSize;
    private final int maxCount;

    public TotalSizeCountLruDiskUsage(long maxSize, int maxCount) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
        this.maxSize = maxSize;
        this.maxCount = maxCount;
    }

    @Override
    protected boolean isWithinLimits(long totalSize, int totalCount) {
        // Both bounds are inclusive, so a total exactly equal to maxSize still passes.
        return totalSize <= maxSize && totalCount <= maxCount;
    }
}
