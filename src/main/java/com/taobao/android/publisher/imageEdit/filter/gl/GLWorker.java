/*
 * Renders on a dedicated thread that builds an EGL display, context and window surface over the
 * given SurfaceTexture and then drives the renderer frame by frame. Each pass calls
 * updateVariables, drawFrame and snapshot, then swaps buffers; if drawFrame returns false, the
 * thread sleeps until invalidate or stop notifies it. stop clears running and wakes the thread,
 * which then leaves the loop, calls detachFromGL and tears EGL down. The renderer's attachToGL
 * runs once after EGL setup, before the first frame.
 */
package com.taobao.android.publisher.imageEdit.filter.gl;

import android.graphics.SurfaceTexture;
import android.opengl.GLUtils;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class GLWorker {
	// EGL 停放位
	private SurfaceTexture _surfaceTexture;
	private EGL10 _egl;
	private EGLDisplay _eglDisplay = EGL10.EGL_NO_DISPLAY;;
	private EGLContext _eglContext = EGL10.EGL_NO_CONTEXT;
	private EGLSurface _eglSurface = EGL10.EGL_NO_SURFACE;
	// 状态标志位
	public boolean running = true;
	// 运行类
	private GLRenderer _renderer;
	private GLWorkThread _workThread;

	public GLWorker(GLRenderer renderer) {
		_renderer = renderer;
	}

	public void startWith(SurfaceTexture surfaceTexture) {
		_surfaceTexture = surfaceTexture;

		_workThread = new GLWorkThread();
		_workThread.start();
	}

	// 至少调用一次update
	public void invalidate() {
		// Before startWith there is no thread to wake, so nothing happens.
		if (_workThread != null)
			synchronized (_workThread) {
				_workThread.notify();
			}
	}

	public void stop() {
		synchronized (_workThread) {
			running = false;
			_workThread.notify();
		}
	}

	// EGL Config attrs.

	private static final int[] mConfigAttribs = { EGL10.EGL_BUFFER_SIZE, 32, EGL10.EGL_RED_SIZE, 8,
			EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,

			EGL10.EGL_RENDERABLE_TYPE, 4, // EGL_OPENGL_ES2_BIT
			EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,

			EGL10.EGL_NONE };
	private static final int[] mContextAttribs = { 0x3098, // EGL_CONTEXT_CLIENT_VERSION
			0x2, EGL10.EGL_NONE };

	/**
	 * Runs on the work thread, for which the context is made current; each failed EGL step throws,
	 * which ends the thread before the loop starts.
	 */
	private void initGL() {
		_egl = (EGL10) EGLContext.getEGL();

		_eglDisplay = _egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		if (_eglDisplay == EGL10.EGL_NO_DISPLAY)
			throw new RuntimeException("eglGetdisplay failed : "
					+ GLUtils.getEGLErrorString(_egl.eglGetError()));

		int[] version = new int[2];
		if (!_egl.eglInitialize(_eglDisplay, version))
			throw new RuntimeException("eglInitialize failed : "
					+ GLUtils.getEGLErrorString(_egl.eglGetError()));

		// configure pixel format
		int numConfigs[] = new int[1];
		EGLConfig[] requestedConfig = new EGLConfig[1];
		// Only the first matching config is requested, and it is used for both the context and the
		// surface.
		if (!_egl.eglChooseConfig(_eglDisplay, mConfigAttribs, requestedConfig, 1,
				numConfigs))
			throw new RuntimeException("eglChooseConfig failed : "
					+ GLUtils.getEGLErrorString(_egl.eglGetError()));

		_eglContext = _egl.eglCreateContext(_eglDisplay, requestedConfig[0],
				EGL10.EGL_NO_CONTEXT, mContextAttribs);

		_eglSurface = _egl.eglCreateWindowSurface(_eglDisplay, requestedConfig[0],
				_surfaceTexture, null);
		if (_eglSurface == EGL10.EGL_NO_SURFACE || _eglContext == EGL10.EGL_NO_CONTEXT) {
			if (_egl.eglGetError() == EGL10.EGL_BAD_NATIVE_WINDOW)
				throw new RuntimeException("eglCreateWindowSurface returned  EGL_BAD_NATIVE_WINDOW. ");
			else
				throw new RuntimeException("eglCreateWindowSurface failed : "
						+ GLUtils.getEGLErrorString(_egl.eglGetError()));
		}

		if (!_egl.eglMakeCurrent(_eglDisplay, _eglSurface, _eglSurface, _eglContext)) {
			throw new RuntimeException("eglMakeCurrent failed : "
					+ GLUtils.getEGLErrorString(_egl.eglGetError()));
		}
	}

	/**
	 * Unbinds the context before destroying the surface and context, then terminates the display
	 * and resets the handles to their empty values.
	 */
	private void destoryGL() {
		_egl.eglMakeCurrent(_eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
		_egl.eglDestroySurface(_eglDisplay, _eglSurface);
		_egl.eglDestroyContext(_eglDisplay, _eglContext);
		_egl.eglTerminate(_eglDisplay);
		_eglDisplay = EGL10.EGL_NO_DISPLAY;
		_eglContext = EGL10.EGL_NO_CONTEXT;
		_eglSurface = EGL10.EGL_NO_SURFACE;
	}
	
	// 在新的线程中处理，以免阻塞主线程
	private class GLWorkThread extends Thread {
		@Override
		public void run() {
			// 初始化GL
			initGL();

			// attachToGL
			_renderer.attachToGL();

			boolean nextFrame = false;
			while (running) {
				// The whole pass holds this thread's monitor, so invalidate and stop block until
				// the frame ends or the thread waits, and wait() releases the monitor to let their
				// notify through.
				synchronized (this) {
					// 更新变量
					_renderer.updateVariables();
					// 绘制当前这帧
					nextFrame = _renderer.drawFrame();
					// 抓取渲染帧内容
					try {
						_renderer.snapshot();
					} catch (OutOfMemoryError err) {
						err.printStackTrace();
						// Leaving the loop still detaches the renderer and destroys EGL below.
						break;
					}
					// 显示渲染结果
					_egl.eglSwapBuffers(_eglDisplay, _eglSurface);

					// 等待通知渲染
					if (!nextFrame) {
						try {
							wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}

			// detachFromGL
			_renderer.detachFromGL();

			// 销毁GL
			destoryGL();
		}
		
	}

}
