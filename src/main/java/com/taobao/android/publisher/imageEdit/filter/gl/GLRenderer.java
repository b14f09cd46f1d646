/*
 * Connects a TextureView's surface lifecycle to a GLWorker render thread, and leaves drawing,
 * variable updates and framebuffer read-back to subclasses. When the surface arrives, a worker is
 * created and started; a resize sets a flag that the worker's next pass applies through
 * doUpdateVariables; and destruction stops the worker. In each pass the worker calls
 * updateVariables, drawFrame and snapshot in that order, while getSnapshot blocks its caller until
 * snapshot hands over a Bitmap.
 */
package com.taobao.android.publisher.imageEdit.filter.gl;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.TextureView;

public abstract class GLRenderer implements TextureView.SurfaceTextureListener, IGLStuff {
	// 独立绘制线程执行控制
	private GLWorker _worker;
	// 状态控制位
	protected boolean _updateVariables = false;
	protected boolean _snapshot = false;
	// 渲染Viewport的宽高(SurfaceTexture的宽高)
	protected float _width = 0;
	protected float _height = 0;

	// 跟SnapShot交互的成员
	private Bitmap _tempSnapshot;
	private Thread _getSnapshotThread;

	// EGL运行，同步、调控流程
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		_worker = new GLWorker(this);
		_worker.startWith(surface);
		_width = width;
		_height = height;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		// 因为EGL会将Surface匹配成为屏幕的宽高，因此这里也需要匹配才能生成正确的Bitmap
		_width = width;
		_height = height;
		GLES20.glViewport(0, 0, (int) _width, (int) _height);
		// 调用GLES API需要在OpenGL线程内
		_updateVariables = true;

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		_worker.stop();
		_worker = null;
		// Returning true lets the TextureView release the SurfaceTexture, per the
		// TextureView contract.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}

	// 需要暴露给外部使用的接口
	public Bitmap getSnapshot() {
		if (_worker == null) {
			return null;
		}
		// The caller's own Thread object is the monitor that snapshot() notifies. The loop
		// rechecks _snapshot, and an interrupt returns whatever _tempSnapshot holds, possibly
		// null.
		_getSnapshotThread = Thread.currentThread();
		_tempSnapshot = null;
		_snapshot = true;
		invalidate();
		// 阻塞当前线程等待Bitmap的构造
		synchronized (_getSnapshotThread) {
			try {
				while (_snapshot) {
					// 等待通知
					_getSnapshotThread.wait();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		return _tempSnapshot;

	}

	protected void invalidate() {
		if (_worker != null) {
			_worker.invalidate();
		}
	}

	protected void updateVariables() {
		if (_updateVariables) {
			_updateVariables = doUpdateVariables();
		}
	}

	protected void snapshot() {
		if (_snapshot) {
			Bitmap bitmap = doDumpFB();

			// The result and the flag change inside the waiter's monitor, so getSnapshot either
			// sees _snapshot already false before waiting or is already waiting and receives the
			// notify.
			Thread waiter = _getSnapshotThread;
			if (waiter != null) {
				synchronized (waiter) {
					_tempSnapshot = bitmap;
					_snapshot = false;
					// 主要目的是有时getSnapshot需要手动获取图片，notify其他线程
					// 唤醒阻塞线程
					waiter.notify();
				}
			} else {
				_tempSnapshot = bitmap;
				_snapshot = false;
			}
		}
	}

	// Drawing imp.
	// 管理控制更新，返回true表示下一帧需要立刻刷新，false表示本次更新已经完成
	protected abstract boolean drawFrame();

	// 变量更新（在GL上下文内），只有部分状态影响了变量才会调用
	protected abstract boolean doUpdateVariables();

	// 读取当前帧缓冲生成Bitmap
	protected abstract Bitmap doDumpFB();
}
