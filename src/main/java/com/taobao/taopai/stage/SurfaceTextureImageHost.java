/*
 * Hosts an external OES texture behind a SurfaceTexture, so that a frame producer can write into
 * it through the optional holder. Frame-available callbacks are passed on to the given listener.
 * update latches the newest frame and its transform matrix, and the texture is shared with
 * consumers through reference counting.
 */
package com.taobao.taopai.stage;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.support.annotation.Nullable;

import com.taobao.taopai.graphics.SurfaceTextureHolder;
import com.taobao.taopai.opengl.GlUtil;
import com.taobao.taopai.opengl.Texture;
import com.taobao.taopai.ref.AtomicRefCounted;

public class SurfaceTextureImageHost implements SurfaceTexture.OnFrameAvailableListener {

	@Nullable
	private final SurfaceTextureHolder holder;
	private final SurfaceTexture.OnFrameAvailableListener frameAvailableListener;

	/**
	 * acquireSourceTexture adds a reference for each consumer; release drops only this host's
	 * reference.
	 */
	private AtomicRefCounted<Texture> mTexture;

	/**
	 * Identity until the first update replaces it with the frame's transform.
	 */
	private final float[] mSTMatrix = new float[] {
		1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, };

	private SurfaceTexture mSurfaceTexture;

	public SurfaceTextureImageHost(@Nullable SurfaceTextureHolder holder,
		SurfaceTexture.OnFrameAvailableListener frameAvailableListener) {
		this.holder = holder;
		this.frameAvailableListener = frameAvailableListener;

		Texture texture = GlUtil.createTextureObject(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
		mTexture = new AtomicRefCounted<>(texture, Texture.RECYCLER);

		// The SurfaceTexture is bound to the OES texture's id, so frames arrive in that texture.
		mSurfaceTexture = new SurfaceTexture(mTexture.get().id);
		mSurfaceTexture.setOnFrameAvailableListener(this);

		if (null != holder) {
			holder.setSurfaceTexture(mSurfaceTexture);
		}
	}

	public void setImageSize(int width, int height) {
		if (mSurfaceTexture != null) {
			mSurfaceTexture.setDefaultBufferSize(width, height);
		}
	}

	public AtomicRefCounted<Texture> acquireSourceTexture() {
		return mTexture.addRef();
	}

	public long getTimestamp() {
		// Long.MIN_VALUE signals that the host has been released.
		return mSurfaceTexture != null ? mSurfaceTexture.getTimestamp() : Long.MIN_VALUE;
	}

	public void update() {
		if (mSurfaceTexture != null) {
			// SurfaceTexture requires this to run on the thread whose GL context holds the
			// texture.
			mSurfaceTexture.updateTexImage();
			mSurfaceTexture.getTransformMatrix(mSTMatrix);
		}
	}

	// Should call this function from OpenGLES Thread.
	public void release() {
		if (mTexture != null) {
			mTexture.release();
			mTexture = null;
		}

		if (mSurfaceTexture != null) {
			mSurfaceTexture.release();
			mSurfaceTexture = null;

			if (null != holder) {
				holder.setSurfaceTexture(null);
			}
		}
	}

	@Override
	public void onFrameAvailable(SurfaceTexture surfaceTexture) {
		if (frameAvailableListener != null) {
			frameAvailableListener.onFrameAvailable(surfaceTexture);
		}
	}

	public float[] getMatrix() {
		// Returns the live array, which the next update overwrites.
		return mSTMatrix;
	}
}
