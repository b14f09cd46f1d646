/*
 * Java side of a native renderer: the constructor creates the native object from a message queue
 * handle and itself, and the setters forward to that object. The native side reports back through
 * handleMessage, which routes each message to the registered Callback. Only release frees the
 * native object; finalize just logs a leak when release was skipped.
 */
package com.taobao.taopai.stage;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;

import com.taobao.taopai.annotation.CalledByNative;
import com.taobao.taopai.jni.MessageQueue;
import com.taobao.taopai.logging.Log;

/**
 * Stage that holds product-dependant components
 * <p>
 */

public class Stage implements Handler.Callback {

	private long nPtr;

	private Callback callback;

	private SceneElement scene;

	/**
	 * The bundled renderer.
	 */
	public static final int RENDERER_SIMPLE = 1;

	public static interface Callback {
		void onReady(Stage stage);

		void onRendered(Stage stage);
	}

	public Stage(MessageQueue messageQueue, AssetManager assets) {
		nPtr = nInitialize(messageQueue.getNativeHandle(), this, assets);
	}

	public void setRenderer(int id) {
		nSetRenderer(nPtr, id);
	}

	public void release() {
		// Zeroing the handle makes a repeated release do nothing.
		if (0 != nPtr) {
			nRelease(nPtr);
			nPtr = 0;
		}
	}

	@Override
	protected void finalize() {
		if (0 != nPtr) {
			Log.e("Stage", "leaking " + this);
		}
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void setScene(SceneElement scene) {
		// A null scene throws when its handle is read.
		this.scene = scene;
		nSetScene(nPtr, scene.getNativeHandle());
	}

	public void setTime(float time) {
		nSetTime(nPtr, time);
	}

	public void render(int out_texture) {
		nRender(nPtr, out_texture);
	}

	public void setSize(int width, int height) {
		nSetSize(nPtr, width, height);
	}

	public boolean isReady() {
		return nIsReady(nPtr);
	}

	private void invokeOnReady() {
		// Reading the field once means a concurrent setCallback cannot change it between the null
		// check and the call.
		final Callback callback = this.callback;
		if (null != callback) {
			callback.onReady(this);
		}
	}

	private void invokeOnRendered() {
		final Callback callback = this.callback;
		if (null != callback) {
			callback.onRendered(this);
		}
	}

	@CalledByNative
	@Override
	public boolean handleMessage(final Message msg) {
		try {
			// Code 1 means rendered and code 2 means ready; any other code is ignored.
			switch (msg.what) {
				case 1:
					invokeOnRendered();
					break;
				case 2:
					invokeOnReady();
					break;
			}
		} catch (final Throwable ex) {
			// Exceptions from callbacks are logged instead of propagated, and the message is
			// always reported as handled.
			Log.e("Stage", "uncaught exception", ex);

		}
		return true;
	}

	private static native long nInitialize(long nMessageQueue, Stage self,
	                                       AssetManager assets);

	private static native void nRelease(long nPtr);

	private static native void nSetTime(long nPtr, float time);

	private static native void nRender(long nPtr, int out_texture);

	private static native void nSetScene(long nPtr, long sceneHandle);

	private static native void nSetSize(long nPtr, int width, int height);

	private static native void nPrefetch(long nPtr, float time);

	private static native boolean nIsReady(long nPtr);

	private static native void nSetRenderer(long nPtr, int id);

	private static native void nRenderBitmap(long nPtr, byte[] pixels, int width, int height, int numChannels,
											 int strideInBytes, int x, int y);
}
