/*
 * Keeps cached file groups within disk limits set by a subclass. touch() hands each group to a
 * background TouchTask, which calls the group's touch() and then evicts over the list that group's
 * listGroups() returns. Eviction deletes groups in list order until isWithinLimits accepts the
 * remaining total size and count, so the list's order decides which groups go first.
 */
package com.taobao.taobaoavsdk.spancache.library.file;

import com.taobao.android.tbexecutor.threadpool.TBExecutors;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

abstract class AbstractLruDiskUsage implements DiskUsage {

    private ExecutorService executor;


    /**
     * Sums getSize() of every group; an empty list gives 0.
     */
    private long totalSize(List<FileGroup> groups) {
        long totalSize = 0;
        for (FileGroup group : groups) {
            totalSize += group.getSize();
        }
        return totalSize;
    }


    private void touchAndEvict(FileGroup newer) throws IOException {
        newer.touch();
        evict(newer.listGroups());
    }

    @Override
    public void touch(FileGroup file) throws IOException {
        // The first call builds a single-thread executor that later calls reuse, so touches run off the caller's thread.
        // Errors stay in the unread Future.
        if (this.executor == null) {
            this.executor = TBExecutors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "file_spancache_touch_thread");
                }
            });
        }
        executor.submit(new TouchTask(file));
    }


    /**
     * Each group's size is read before delete2 so the totals drop by its pre-delete size; a failed
     * delete leaves the totals unchanged and moves on. Example: sizes 5, 3, 2 and a limit
     * accepting totals up to 6: 10 is refused, the first is deleted, 5 is accepted and the loop
     * stops.
     */
    public void evict(List<FileGroup> groups) {
        long totalSize = totalSize(groups);
        int totalCount = groups.size();
        for (FileGroup file : groups) {
            if (isWithinLimits(totalSize, totalCount)) return;
            long fileSize = file.getSize();
            if (file.delete2()) {
                totalCount--;
                totalSize -= fileSize;
            }
        }
    }

    /**
     * Subclasses decide the limit; returning true stops eviction before the next group is deleted.
     */
    protected abstract boolean isWithinLimits(long totalSize, int totalCount);

    private class TouchTask implements Callable<Void> {

        private final FileGroup group;

        public TouchTask(FileGroup group) {
            this.group = group;
        }

        @Override
        public Void call() throws Exception {
            touchAndEvict(group);
            return null;
        }
    }
}
