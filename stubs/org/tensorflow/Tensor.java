/**
 * Stand-in for TensorFlow's Tensor (as the on-device training fork uses it): the native tensor
 * engine is not here. A tensor keeps a copy of its values; its handle is a number under which
 * fromHandle finds it again; writeTo and copyTo hand the values back.
 */
package org.tensorflow;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Tensor {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, Tensor> TENSORS = new ConcurrentHashMap<>();

    private final DataType dataType;
    private final long[] shape;
    private final Object values;
    private final long handle;

    private Tensor(DataType dataType, long[] shape, Object values) {
        this.dataType = dataType;
        this.shape = shape == null ? new long[0] : shape.clone();
        this.values = values;
        this.handle = NEXT_HANDLE.getAndIncrement();
        TENSORS.put(handle, this);
    }

    public static Tensor create(long[] shape, DoubleBuffer data) {
        double[] values = new double[data.remaining()];
        data.duplicate().get(values);
        return new Tensor(DataType.DOUBLE, shape, values);
    }

    public static Tensor create(long[] shape, FloatBuffer data) {
        float[] values = new float[data.remaining()];
        data.duplicate().get(values);
        return new Tensor(DataType.FLOAT, shape, values);
    }

    public static Tensor create(long[] shape, IntBuffer data) {
        int[] values = new int[data.remaining()];
        data.duplicate().get(values);
        return new Tensor(DataType.INT32, shape, values);
    }

    public static Tensor create(long[] shape, LongBuffer data) {
        long[] values = new long[data.remaining()];
        data.duplicate().get(values);
        return new Tensor(DataType.INT64, shape, values);
    }

    public static Tensor create(DataType dataType, long[] shape, ByteBuffer data) {
        byte[] values = new byte[data.remaining()];
        data.duplicate().get(values);
        return new Tensor(dataType, shape, values);
    }

    /** A string tensor from byte strings. */
    public static Tensor create(Object obj) {
        return new Tensor(DataType.STRING, new long[]{obj instanceof Object[] ? ((Object[]) obj).length : 1}, obj);
    }

    /** The tensor made under the handle, or null. */
    public static Tensor fromHandle(long handle) {
        return TENSORS.get(handle);
    }

    public long getNativeHandle() {
        return handle;
    }

    public DataType dataType() {
        return dataType;
    }

    public long[] shape() {
        return shape.clone();
    }

    /** Puts the values into the buffer, as many as fit. */
    public void writeTo(Buffer dst) {
        if (dst instanceof DoubleBuffer && values instanceof double[]) {
            double[] v = (double[]) values;
            ((DoubleBuffer) dst).put(v, 0, Math.min(v.length, dst.remaining()));
        } else if (dst instanceof FloatBuffer && values instanceof float[]) {
            float[] v = (float[]) values;
            ((FloatBuffer) dst).put(v, 0, Math.min(v.length, dst.remaining()));
        } else if (dst instanceof IntBuffer && values instanceof int[]) {
            int[] v = (int[]) values;
            ((IntBuffer) dst).put(v, 0, Math.min(v.length, dst.remaining()));
        } else if (dst instanceof LongBuffer && values instanceof long[]) {
            long[] v = (long[]) values;
            ((LongBuffer) dst).put(v, 0, Math.min(v.length, dst.remaining()));
        } else if (dst instanceof ByteBuffer && values instanceof byte[]) {
            byte[] v = (byte[]) values;
            ((ByteBuffer) dst).put(v, 0, Math.min(v.length, dst.remaining()));
        } else {
            throw new IllegalArgumentException("cannot write a " + dataType + " tensor to " + dst);
        }
    }

    /** Copies a string tensor's byte strings into dst (byte[][]). */
    public void copyTo(Object dst) {
        if (!(dst instanceof byte[][]) || !(values instanceof byte[][])) {
            throw new IllegalArgumentException("cannot copy a " + dataType + " tensor to " + dst);
        }
        byte[][] from = (byte[][]) values;
        byte[][] to = (byte[][]) dst;
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            to[i] = from[i] == null ? null : from[i].clone();
        }
    }

    public void close() {
        TENSORS.remove(handle);
    }
}
