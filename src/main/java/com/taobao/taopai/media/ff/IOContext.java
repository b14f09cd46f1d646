/*
 * Wraps a native I/O handle opened from a file descriptor or from a path, where a zero handle
 * means failure. One caller claims the handle through acquire. close releases the native side and
 * the descriptor, and finalize calls close as a fallback.
 */
package com.taobao.taopai.media.ff;

import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.IOException;

public class IOContext implements Closeable {

    private long handle;
    private final ParcelFileDescriptor fileDescriptor;
    private Object owner;

    /**
     * Takes ownership of fd, which close will close. A zero handle is reported as OutOfMemoryError
     * here, not as IOException.
     */
    public IOContext(ParcelFileDescriptor fd, boolean writable) throws OutOfMemoryError {
        handle = nInitializeFileDescriptor(fd.getFd(), writable);
        if (0 == handle) {
            throw new OutOfMemoryError();
        }
        fileDescriptor = fd;
    }

    public IOContext(String url, boolean writable) throws IOException {
        handle = nInitializePath(url, writable);
        if (0 == handle) {
            throw new IOException("failed to open " + url);
        }
        fileDescriptor = null;
    }

    /**
     * The owner is never reset, so any second call throws, even from the same owner. After close
     * this returns 0.
     */
    public long acquire(Object owner) {
        if (null != this.owner) {
            throw new IllegalStateException("already owned by " + this.owner);
        }
        this.owner = owner;
        return handle;
    }

    @Override
    public void close() {
        if (0 != handle) {
            nClose(handle);
            handle = 0;
        }
        if (null != fileDescriptor) {
            try {
                fileDescriptor.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    protected void finalize() {
        close();
    }

    private static native long nInitializePath(String url, boolean writable);

    private static native long nInitializeFileDescriptor(int fileDescriptor, boolean writable);

    private static native void nClose(long handle);

}
