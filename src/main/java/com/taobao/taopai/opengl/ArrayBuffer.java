/*
 * Owns one GL array buffer name and deletes it either right away or on the GL thread reached
 * through its release queue.
 */
package com.taobao.taopai.opengl;

import android.opengl.GLES20;

import java.io.Closeable;
import java.nio.Buffer;

public class ArrayBuffer implements Closeable {
    /**
     * A value of 0 means no GL buffer exists yet. BufferFactory fills it in, possibly later on the
     * queue thread.
     */
    public int id;
    private final CommandQueue releaseQueue;

    public ArrayBuffer(CommandQueue releaseQueue) {
        this.releaseQueue = releaseQueue;
    }

    private void doClose() {
        if (0 != id) {
            int buffers[] = new int[1];
            buffers[0] = id;
            // id is cleared before the delete call, so a repeated close does not delete the same
            // name twice.
            id = 0;
            GLES20.glDeleteBuffers(1, buffers, 0);
        }
    }

    @Override
    public void close() {
        if (null == releaseQueue) {
            doClose();
        } else {
            // delete on the GL thread that owns the buffer
            releaseQueue.enqueue(this::doClose);
        }
    }

    public void doUpdate(Buffer buffer,int size,int usage){
        // Leaves the buffer bound to GL_ARRAY_BUFFER after the upload.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER,id);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,size,buffer,usage);
    }
}
