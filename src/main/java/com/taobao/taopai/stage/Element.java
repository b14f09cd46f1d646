/*
 * Base of the stage elements: each one wraps a native object whose handle, nPtr, is created once
 * by the subclass's doInitialize and then passed to the native setters.
 */
package com.taobao.taopai.stage;

public abstract class Element {

	// owned by native
	protected long nPtr;

	public long getNativeHandle() {
		return nPtr;
	}

	abstract long doInitialize();

	public void setInPoint(float inPoint) {
		nSetInPoint(nPtr, inPoint);
	}

	public void setOutPoint(float outPoint) {
		nSetOutPoint(nPtr, outPoint);
	}

	/**
	 * A non-zero handle means the element is already initialized, so a second call throws;
	 * GroupElement resets the handle to 0 on removal.
	 */
	void initialize() throws IllegalStateException {
		if (0 != nPtr) {
			throw new IllegalStateException("already initialized");
		}

		nPtr = doInitialize();
	}

	private static native void nSetInPoint(long nPtr, float inPoint);

	private static native void nSetOutPoint(long nPtr, float outPoint);

	private static native void nSetX(long nPtr, float x);

	private static native void nSetY(long nPtr, float y);

	private static native void nSetWidth(long nPtr, float width);

	private static native void nSetHeight(long nPtr, float height);

	private static native void nSetVisible(long nPtr, boolean visible);
}
