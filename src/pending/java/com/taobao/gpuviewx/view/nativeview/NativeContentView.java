/*
 * A GPUView that draws an ordinary Android View into an external OES texture and shows that
 * texture in the GL scene. onAttachToRootView creates the texture and, on the GL thread, a
 * SurfaceTexture and Surface over it. setContentView lays the view out at a fixed 1080 by 1920 and
 * starts a background loop that redraws it into the Surface every 16ms while it is dirty. Each new
 * frame triggers invalidate(), and onRender latches it and draws it. mSurfaceLock is shared by the
 * loop and onDetachFromRootView, which releases the surfaces and clears the loop's pending
 * callbacks.
 */
package com.taobao.gpuviewx.view.nativeview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.taobao.gpuviewx.Log;
import com.taobao.gpuviewx.base.gl.GLCanvas;
import com.taobao.gpuviewx.base.gl.texture.GLOESTexture;
import com.taobao.gpuviewx.view.GLRootView;
import com.taobao.gpuviewx.view.GPUView;

import java.util.concurrent.locks.ReentrantLock;

@TargetApi(Build.VERSION_CODES.M)
public class NativeContentView extends GPUView {
    private View mNativeView;
    private GLOESTexture mCanvasTexture = null;
    private Surface mCanvasSurface = null;
    private SurfaceTexture mCanvasSurfaceTexture = null;
    /**
     * Guards mCanvasSurface and mCanvasSurfaceTexture between the update thread that draws into
     * them and the detach code that releases them and sets them to null.
     */
    private final ReentrantLock mSurfaceLock = new ReentrantLock();
    /**
     * A 4x4 texture transform that getTransformMatrix refills on every render.
     */
    private final float[] matrix = new float[16];
    /**
     * Fires when the producer side posts a frame, so the next onRender latches it.
     */
    private final SurfaceTexture.OnFrameAvailableListener mFrameAvailableListener = (surfaceTexture) -> invalidate();

    /**
     * An off-screen parent for the native view, so the view has a parent while it is measured,
     * laid out and drawn.
     */
    private final FrameLayout mFrameLayou;
    private Handler mNativeViewHandler;
    private Runnable mNativeViewUpdater;

    public NativeContentView(Context context) {
        mFrameLayou = new FrameLayout(context);
    }

    /**
     * Invalidates this GPUView before each traversal in which the native view reports dirty. It
     * returns true so the traversal is never cancelled, and it adds nothing if the view has no
     * observer.
     */
    private void addOnPreDrawListener(final View mNativeView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final ViewTreeObserver viewTreeObserver = mNativeView.getViewTreeObserver();
            if (null == viewTreeObserver) {
                return;
            }
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    Log.e("onPreDraw", "onPreDraw");
                    if (mNativeView.isDirty()) {
                        NativeContentView.this.invalidate();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * The view is added to the holder, measured exactly and laid out at (0,0,1080,1920). Its drawn
     * content therefore always covers 1080 by 1920 pixels, and onRender stretches it to v_size.
     */
    public void setContentView(View mNativeView) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY);
        mFrameLayou.addView(mNativeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mNativeView.measure(
                widthSpec,
                heightSpec);
        mNativeView.layout(0, 0, 1080, 1920);

        this.mNativeView = mNativeView;
        mNativeView.setWillNotDraw(false);
        // A one-off first draw, made only if the surface already exists. CLEAR mode blanks the
        // buffer to transparent whatever colour is given.
        if (mCanvasSurfaceTexture != null) {
            postWorkRunnable(() -> {
                Canvas canvas = mCanvasSurface.lockHardwareCanvas();
                canvas.drawColor(0xff00ff00, PorterDuff.Mode.CLEAR);
                this.mNativeView.draw(canvas);
                mCanvasSurface.unlockCanvasAndPost(canvas);
            }
            );
        }

        // quitSafely on the old looper drops its delayed messages, so the previous update loop
        // stops instead of running beside the new one.
        if (mNativeViewHandler != null) {
            mNativeViewHandler.getLooper().quitSafely();
        }
        HandlerThread handlerThread = new HandlerThread("NativeViewUpdateThread");
        handlerThread.start();
        final Handler handler = new Handler(handlerThread.getLooper());
        // Redraw the native view into the canvas surface about every 16ms when it is dirty
        mNativeViewUpdater = new Runnable() {
            @Override
            public void run() {
                // The runnable reposts itself after every pass, dirty or not. The loop ends only
                // when its messages are removed or its looper quits.
                if (NativeContentView.this.mNativeView != null) {
                    if (isDirty(NativeContentView.this.mNativeView)) {
                        mSurfaceLock.lock();
                        try {
                            // Checked again under the lock, because detach may release the surface
                            // and set it to null between passes.
                            if (mCanvasSurface != null) {
                                Log.e("NativeContentView", "isDirty");
                                Canvas canvas = mCanvasSurface.lockHardwareCanvas();
                                canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
                                NativeContentView.this.mNativeView.draw(canvas);
                                mCanvasSurface.unlockCanvasAndPost(canvas);
                            }
                        } finally {
                            mSurfaceLock.unlock();
                        }
                    }
                }
                handler.postDelayed(this, 16);
            }
        };
        mNativeViewHandler = handler;
        mNativeViewHandler.postDelayed(mNativeViewUpdater, 16);
    }

    /**
     * For a ViewGroup, only its descendants' flags decide the result, not the group's own. An
     * empty group gives false. A FrameLayout holding one dirty TextView gives true through the
     * recursive call.
     */
    private boolean isDirty(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                if (isDirty(((ViewGroup)view).getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
        return view.isDirty();
    }

    @Override
    protected void onRender(GLCanvas canvas, boolean renderToFBO) {
        // updateTexImage latches the newest posted frame into the OES texture and has to run on
        // the GL thread. Until the attach runnable has built the SurfaceTexture, nothing is drawn.
        if (mCanvasSurfaceTexture != null) {
            mCanvasSurfaceTexture.updateTexImage();
            mCanvasSurfaceTexture.getTransformMatrix(matrix);
            canvas.drawTextureWithTransformMatrix(mCanvasTexture, 0, 0, v_size.width.intValue(), v_size.height.intValue(), matrix);
        }
    }

    @Override
    protected void onAttachToRootView(GLRootView rootView) {
        super.onAttachToRootView(rootView);
        // After a detach the SurfaceTexture has been set to null, so a later attach builds a fresh
        // texture and surfaces.
        if (mCanvasSurfaceTexture == null) {
            mCanvasTexture = new GLOESTexture();
            // Create the canvas surface on the OpenGL thread once the texture is attached.
            rootView.getAttacher().postAttachToGL(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The SurfaceTexture is built here on the GL thread because it binds
                            // to the texture id that the attacher has just created.
                            mCanvasSurfaceTexture = new SurfaceTexture(mCanvasTexture.getTextureId());
                            mCanvasSurface = new Surface(mCanvasSurfaceTexture);
                            mCanvasSurfaceTexture.setOnFrameAvailableListener(mFrameAvailableListener);
                            // Restart the polling loop for the new surface.
                            if (mNativeViewHandler != null && mNativeViewUpdater != null) {
                                // Removing before reposting keeps one pending instance of the
                                // updater loop, not two.
                                mNativeViewHandler.removeCallbacks(mNativeViewUpdater);
                                mNativeViewHandler.postDelayed(mNativeViewUpdater, 16);
                            }
                        }
                    },
                    mCanvasTexture
            );
        }
    }

    @Override
    protected void onDetachFromRootView(GLRootView rootView) {
        super.onDetachFromRootView(rootView);
        // Release surfaceTexture and surface on OpenGL Thread.
        final ReentrantLock lock = mSurfaceLock;
        lock.lock();
        try {
            if (mCanvasTexture != null) {
                rootView.getAttacher().postDetachFromGL(
                        new Runnable() {
                            @Override
                            public void run() {
                                mSurfaceLock.lock();
                                try {
                                    if (mCanvasSurfaceTexture != null) {
                                        mCanvasSurfaceTexture.release();
                                        mCanvasSurfaceTexture = null;
                                    }
                                    if (mCanvasSurface != null) {
                                        mCanvasSurface.release();
                                        mCanvasSurface = null;
                                    }
                                } finally {
                                    mSurfaceLock.unlock();
                                }
                                if (mNativeViewHandler != null) {
                                    mNativeViewHandler.removeCallbacksAndMessages(null);
                                }
                            }
                        },
                        mCanvasTexture
                );
            } else {
                // With no texture there is no GL work to post, so anything left is released
                // directly on the calling thread.
                if (mCanvasSurfaceTexture != null) {
                    mCanvasSurfaceTexture.release();
                    mCanvasSurfaceTexture = null;
                }
                if (mCanvasSurface != null) {
                    mCanvasSurface.release();
                    mCanvasSurface = null;
                }
                if (mNativeViewHandler != null) {
                    mNativeViewHandler.removeCallbacksAndMessages(null);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    protected boolean onTouch(MotionEvent event) {
        // The event is forwarded unchanged, so its coordinates are read in the native view's own
        // 1080 by 1920 layout space.
        return mNativeView.dispatchTouchEvent(event);
    }
}
