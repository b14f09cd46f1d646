/*
 * Wraps a native mesh whose data is exposed as a ByteBuffer obtained from the native side; release
 * frees it once and drops the buffer, so get returns null afterwards.
 */
package com.taobao.taopai.stage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * An opaque native object used to store the geometry data and reference.
 * <p>
 */
public class Mesh {

	// owned by native
	private long nPtr;

	private FloatBuffer floatView;

	private ByteBuffer buffer;

	public Mesh() {
		nPtr = nInitialize();
		buffer = nGetBuffer(nPtr);
		// The order is set before asFloatBuffer because the float view takes the byte order in
		// effect when it is created.
		buffer.order(ByteOrder.nativeOrder());
		floatView = buffer.asFloatBuffer();
	}

	long getNativeHandle() {
		return nPtr;
	}

	public ByteBuffer get() {
		return buffer;
	}

	public void release() {
		if (0 != nPtr) {
			nRelease(nPtr);
			nPtr = 0;
			buffer = null;
		}
	}

	protected void finalize() throws Throwable {
		release();
	}

	private static native ByteBuffer nGetBuffer(long nPtr);

	private static native long nInitialize();

	private static native void nRelease(long nPtr);
}
