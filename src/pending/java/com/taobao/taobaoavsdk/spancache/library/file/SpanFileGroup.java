/*
 * Stores the bytes of one SpanMeta on disk, one "<start>.raw" file per fragment in a directory,
 * with a position's file offset being the position minus the fragment start. seek picks the write
 * fragment, append fills it and moves to the next one when full, and read serves bytes up to a
 * fragment's data end. One read handle and one write handle are kept open and reopened only when
 * marked stale.
 */
package com.taobao.taobaoavsdk.spancache.library.file;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

public class SpanFileGroup extends FileGroup {
    private File directory;
    private File readFile;
    private File writeFile;
    private RandomAccessFile readAccess;
    private RandomAccessFile writeAccess;
    private SpanFragment writeFragment;
    private SpanFragment readFragment;
    /**
     * Start of the fragment the read handle belongs to; -1 means no read file is chosen yet.
     */
    private long readFragmentStart = -1;
    /**
     * A stale flag makes the next open call close the handle and reopen it on the given fragment's
     * file.
     */
    private boolean readStale;
    private boolean writeStale;
    private SpanCacheDatabaseHelper database;
    private SpanMeta meta;

    public SpanFileGroup(File directory, SpanCacheDatabaseHelper database, SpanMeta meta) {
        this.directory = directory;
        this.database = database;
        this.meta = meta;
    }

    private void openReadFile(SpanFragment fragment) {
        // The stale flag is cleared on every call, whether or not a file is reopened.
        boolean open = (this.readFile == null);
        boolean close = false;
        if (this.readFile != null && this.readStale) {
            close = true;
            open = true;
        }
        this.readStale = false;
        if (close) {
            try {
                this.readAccess.close();
            } catch (IOException e) {
            }
            this.readFile = null;
        }
        if (open) {
            this.readFile = new File(this.directory, fragment.start + ".raw");
            try {
                this.readAccess = new RandomAccessFile(readFile, "rw");
            } catch (FileNotFoundException e) {
                Log.e("AVSDK", "SpanFileGroup openReadFile " + e);
            } catch (Exception e) {
                Log.e("AVSDK", "SpanFileGroup openReadFile " + e);
            }
        }
    }

    private void openWriteFile(SpanFragment fragment) {
        boolean open = (this.writeFile == null);
        boolean close = false;
        if (this.writeFile != null && this.writeStale) {
            close = true;
            open = true;
        }
        this.writeStale = false;
        if (close) {
            try {
                this.writeAccess.close();
            } catch (IOException e) {
            }
            this.writeFile = null;
        }
        if (open) {
            this.writeFile = new File(this.directory, fragment.start + ".raw");
            try {
                this.writeAccess = new RandomAccessFile(this.writeFile, "rw");
            } catch (FileNotFoundException e) {
                Log.e("AVSDK", "SpanFileGroup openWriteFile " + e);
            } catch (Exception e) {
                Log.e("AVSDK", "SpanFileGroup openWriteFile " + e);
            }
        }
    }

    @Override
    public boolean delete2() {
        // The REMOVING status is passed before the .raw files are deleted and REMOVED after. The
        // method returns true whatever each file.delete() reports.
        database.p(meta.cacheKey, SpanMetaStatus.REMOVING.getValue());
        closeFiles();
        readFile = null;
        writeFile = null;
        readFragmentStart = -1;
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".raw")) {
                    file.delete();
                }
            }
        }
        database.p(meta.cacheKey, SpanMetaStatus.REMOVED.getValue());
        database.m(meta.cacheKey);
        return true;
    }

    @Override
    public List<FileGroup> listGroups() {
        return database.h(this.directory);
    }

    @Override
    public long getSize() {
        // Reports downloaded bytes from the meta, which drives eviction, rather than the sizes of
        // files on disk.
        return meta.downloaded;
    }

    @Override
    public void touch() {
        database.o(meta.cacheKey);
    }

    /**
     * Writes at most the free room of the current write fragment and returns how much was taken
     * only through the counters. The rest of data is not written, so the caller must append it
     * again. Returns false when no seek has chosen a write fragment or when the write fails.
     */
    public boolean append(byte[] data, int length) {
        if (writeFragment == null) return false;
        int len = writeFragment.remaining();
        if (len > length) len = length;
        // When the current fragment is full, the fragment starting at its limit is fetched, which
        // getFragment may split. The stale write handle is then reopened on that fragment's file.
        if (len == 0) {
            writeStale = true;
            writeFragment = meta.getFragment(writeFragment.limit);
            len = writeFragment.remaining();
            if (len > length) len = length;
        }
        openWriteFile(writeFragment);
        try {
            // Example: fragment start 4,000,000 and end 4,500,000 writes at offset 500,000 of
            // "4000000.raw".
            writeAccess.seek(writeFragment.end - writeFragment.start);
            writeAccess.write(data, 0, len);
        } catch (IOException e) {
            Log.e("AVSDK", "SpanFileGroup append " + e);
            return false;
        } catch (Exception e) {
            Log.e("AVSDK", "SpanFileGroup append " + e);
            return false;
        }
        // The counters advance only after a successful write.
        meta.downloaded += len;
        writeFragment.end += len;
        return true;
    }

    public void closeFiles() {
        try {
            if (readAccess != null) {
                readAccess.close();
            }
            if (writeAccess != null) {
                writeAccess.close();
            }
        } catch (IOException e) {
        }
    }

    /**
     * Returns -1 when offset is at or past length, or when no data exists at offset yet (end ==
     * offset). One call never reads past its fragment's data end, so callers repeat for later
     * fragments.
     */
    public int read(byte[] buffer, int offset, int length) {
        if (offset >= meta.length) return -1;
        readFragment = meta.getFragment(offset);
        // The read file is reopened only when the fragment changes, so sequential reads within one
        // fragment reuse the handle.
        if (readFragment.start != readFragmentStart) {
            readStale = true;
            openReadFile(readFragment);
            readFragmentStart = readFragment.start;
        }
        int len = readFragment.end - offset;
        if (len == 0) return -1;
        if (len > length) len = length;
        int readnum = 0;
        try {
            readAccess.seek(offset - readFragment.start);
            readnum = readAccess.read(buffer, 0, len);
        } catch (IOException e) {
            Log.e("AVSDK", "SpanFileGroup read " + e);
        } catch (Exception e) {
            Log.e("AVSDK", "SpanFileGroup read " + e);
        }
        return readnum;
    }

    /**
     * Always returns true; the next append reopens the write handle on the chosen fragment's file.
     */
    public boolean seek(int offset) {
        writeStale = true;
        writeFragment = meta.getFragment(offset);
        return true;
    }
}
