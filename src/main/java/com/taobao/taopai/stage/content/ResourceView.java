/*
 * Reads and writes the records in a ByteBuffer laid out by a ResourceLayout. The byte position of
 * an accessor for object index i is stride*i plus the accessor's offset. Holds the number of
 * records; EMPTY has no storage, a count of zero and no accessors. close drops the buffer and
 * zeroes the count.
 */
package com.taobao.taopai.stage.content;

import java.io.Closeable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class ResourceView implements Closeable {
    public static final ResourceView EMPTY;
    static {
        // Null storage, count 0, and a layout with stride 0 and no accessors.
        EMPTY = new ResourceView(null, 0, new ResourceLayout.Builder().get());
    }

    private ByteBuffer storage;
    private FloatBuffer floatStorage;

    private final int stride;

    private int count;

    private final int[] icache;
    private final String[] scache;


    public ResourceView(ByteBuffer storage,int n, ResourceLayout layout) {
        this.storage = storage;
        // The float view shares content with storage, and positions in it are counted in floats
        // rather than bytes.
        this.floatStorage = (null != storage) ? storage.asFloatBuffer() : null ;
        this.stride = layout.getStride();
        this.count = n;
        icache = layout.getIntegerCache();
        scache = layout.getStringCache();
    }


    public ByteBuffer getStorage(){
        if(null != storage) {
            ((Buffer) storage).clear();
        }
        // Clearing resets position and limit so callers see the full capacity from index 0; the
        // content is unchanged.
        return storage;
    }

    public int findAccessor(int semantic) {
        return ResourceLayout.findAccessorBySemantic(icache, semantic);
    }

    /**
     * @return count of objects.
     */
    public int getCount() {
        return count;
    }



    public int getOffset(int id, int index) {
        // For example, stride 1024, accessor offset 16 and index 2 give byte 2064.
        return stride * index + ResourceLayout.getOffset(icache, id);
    }

    public float readf(int id, int index, int offset) {
        // The offset counts floats, so an offset of 3 adds 12 bytes.
        int byteOffset = getOffset(id, index) + offset * 4;
        return storage.getFloat(byteOffset);
    }

    public void write1i(int id, int index, int v) {
        int byteOffset = getOffset(id, index);
        storage.putInt(byteOffset, v);
    }
    public void write1f(int id, int index, float v) {
        int byteOffset = getOffset(id, index);
        storage.putFloat(byteOffset, v);
    }

    public void write4i(int id, int index, int v0, int v1, int v2, int v3) {
        ((Buffer) floatStorage).clear();
        // Writes four ints in a row from the record's byte offset using relative puts, which
        // leaves the storage position 16 bytes further on.
        int byteOffset = getOffset(id, index);
        ((Buffer) storage).position(byteOffset);
        storage.putInt(v0);
        storage.putInt(v1);
        storage.putInt(v2);
        storage.putInt(v3);
    }

    public void writefv(int id, int index, float[] v) {
        ((Buffer) floatStorage).clear();
        int byteOffset = getOffset(id, index);
        ((Buffer) floatStorage).position(byteOffset / 4);
        floatStorage.put(v);
    }

    @Override
    public void close() {
        storage = null;
        // With the count at zero, loops bounded by getCount do nothing after close.
        count = 0;
    }
}
