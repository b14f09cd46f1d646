/*
 * Creates GL array buffers and 2D textures tied to one command queue. The do-prefixed methods
 * issue GL calls directly and so must run on the queue's GL thread. fromFloatArray can be called
 * from any thread: it returns a buffer at once and posts the upload.
 */
package com.taobao.taopai.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class BufferFactory {
    private final CommandQueue commandQueue;

    public BufferFactory(CommandQueue commandQueue) {
        this.commandQueue = commandQueue;
    }

    //upload array buffer
    public ArrayBuffer fromFloatArray(float[] texture) {
        // The returned buffer has id 0 until the posted upload runs on the queue thread.
        ArrayBuffer buffer = new ArrayBuffer(commandQueue);
        commandQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                doUpload(buffer, texture);
            }
        });

        return buffer;
    }

    public ArrayBuffer doCreateArrayBuffer(Buffer data) {
        ArrayBuffer buffer = new ArrayBuffer(commandQueue);

        int[] names = new int[1];
        GLES20.glGenBuffers(1, names, 0);
        buffer.id = names[0];
        // Uploads data.remaining() bytes from the buffer's current position as static-draw data.
        buffer.doUpdate(data,data.remaining(),GLES20.GL_STATIC_DRAW);

        return buffer;
    }

    private void doUpload(ArrayBuffer arrayBuffer, float[] textureCoordinates) {
        int[] buffers = new int[1];

        GLES20.glGenBuffers(1, buffers, 0);

        arrayBuffer.id = buffers[0];

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, arrayBuffer.id);

        FloatBuffer textureCoordinatesBuffer = FloatBuffer.wrap(textureCoordinates);

        // The size is in bytes, at 4 per float, so 8 coordinates upload 32 bytes.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, textureCoordinates.length * 4,
                textureCoordinatesBuffer, GLES20.GL_STATIC_DRAW);
    }

    public Texture doCreateTexture(String path) {
        Bitmap bitmap = null;
        try {
            // An out-of-memory error during decoding is printed and ends with a null result, the
            // same as a file that cannot be decoded.
            bitmap = BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError outOfMemoryError) {
            ThrowableExtension.printStackTrace(outOfMemoryError);
        }
        if (bitmap == null) {
            return null;
        }

        Texture ret = null;
        try {
            ret = doCreateTexture(bitmap);
        } finally {
            // The bitmap is recycled after upload even if texture creation throws, since GL has
            // its own copy by then.
            bitmap.recycle();
        }

        return ret;
    }

    // bitmap -- GL_TEXTURE_2D
    public Texture doCreateTexture(Bitmap bitmap) {
        final int[] names = new int[1];
        GLES20.glGenTextures(1, names, 0);
        final int textureTarget = GLES20.GL_TEXTURE_2D;
        // Leaves the new texture bound to GL_TEXTURE_2D; only the name is recorded in the returned
        // Texture.
        GLES20.glBindTexture(textureTarget, names[0]);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        Texture texture = new Texture();
        texture.id = names[0];
        return texture;
    }
}
