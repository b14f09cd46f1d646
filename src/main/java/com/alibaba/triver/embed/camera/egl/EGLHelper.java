/*
 * Wraps EGL10 setup for offscreen or window rendering. initWithContext picks an RGBA8888 config
 * with a 16-bit depth buffer for OpenGL ES 2 and creates a surface of the configured type. It then
 * creates a context that shares objects with the given context and makes both current on the
 * calling thread. Call setSurfaceType before init to choose a window surface; release unbinds and
 * destroys what init created.
 */
package com.alibaba.triver.embed.camera.egl;

import android.opengl.EGL14;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class EGLHelper {
    private EGL10 egl;
    /**
     * Set by each makeCurrent call.
     */
    GL10 gl;
    private volatile EGLContext eglContext;
    private EGLDisplay display;
    private EGLConfig config;
    private EGLSurface surface;

    /**
     * Native window object passed to eglCreateWindowSurface; it is only set through the first
     * extra argument of setSurfaceType.
     */
    private Object windowObject;


    private int surfaceType = SURFACE_PBUFFER;
    public static final int SURFACE_PBUFFER = 1;
    public static final int SURFACE_WINDOW = 3;

    private int redSize = 8;
    private int greenSize = 8;
    private int blueSize = 8;
    private int alphaSize = 8;
    private int depthSize = 16;
    private int renderableType = EGL14.EGL_OPENGL_ES2_BIT;
    /**
     * Starts as no context, so init() creates an unshared context until initWithContext stores a
     * given one.
     */
    private EGLContext sharedContext = EGL10.EGL_NO_CONTEXT;

    /**
     * Returns null for any surface type other than the two constants.
     */
    private EGLSurface createSurface(int[] surfaceattrs) {
        switch (surfaceType) {
            case SURFACE_PBUFFER:
                return egl.eglCreatePbufferSurface(display, config, surfaceattrs);
            case SURFACE_WINDOW:
                return egl.eglCreateWindowSurface(display, config, windowObject, surfaceattrs);
            default:
                return null;
        }
    }

    /**
     * Unbinds the context from this thread before destroying the surface and context, then
     * terminates the display. egl is only assigned in initWithContext, so init must have run
     * first.
     */
    public void release() {
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, eglContext);
        egl.eglTerminate(display);
    }

    public GlError init(int surfaceWidth, int surfaceHeight) {
        return initWithContext(surfaceWidth, surfaceHeight, sharedContext);
    }

    public GlError initWithContext(int surfaceWidth, int surfaceHeight, EGLContext shareContext) {
        try {
            int[] configSpec = {
                    EGL10.EGL_RED_SIZE, redSize,
                    EGL10.EGL_GREEN_SIZE, greenSize,
                    EGL10.EGL_BLUE_SIZE, blueSize,
                    EGL10.EGL_ALPHA_SIZE, alphaSize,
                    EGL10.EGL_DEPTH_SIZE, depthSize,
                    EGL10.EGL_RENDERABLE_TYPE, renderableType,
                    EGL10.EGL_NONE
            };
            egl = (EGL10) EGLContext.getEGL();
            display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            egl.eglInitialize(display, version);
            int[] num = new int[1];
            // The first call only counts matching configs into num; the second fills an array of
            // that size, and the first match is used. If nothing matches, ConfigErr is returned.
            egl.eglChooseConfig(display, configSpec, null, 0, num);
            if (num[0] == 0) {
                return GlError.ConfigErr;
            }
            EGLConfig[] configs = new EGLConfig[num[0]];
            egl.eglChooseConfig(display, configSpec, configs, num[0], num);
            config = configs[0];

            switch (surfaceType) {
                case SURFACE_WINDOW: {
                    // A window surface takes its size from the window, so no width or height
                    // attributes are passed.
                    surface = createSurface(null);
                    break;
                }
                case SURFACE_PBUFFER: {
                    int[] attrs = {
                            EGL10.EGL_WIDTH, surfaceWidth,
                            EGL10.EGL_HEIGHT, surfaceHeight,
                            EGL10.EGL_NONE
                    };
                    surface = createSurface(attrs);
                    break;
                }
            }

            // Client version 2 matches the ES2 renderable type requested in configSpec.
            int[] attr_list = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL10.EGL_NONE
            };

            sharedContext = shareContext;
            eglContext = egl.eglCreateContext(display, config, sharedContext, attr_list);

            // Binds the context to the calling thread, so later GL calls must come from this
            // thread.
            makeCurrent();
            return GlError.OK;
        } catch (Exception e) {
            RVLogger.e("EGLHelper", "eglInit exception:", e);
            return GlError.ConfigErr;
        }
    }

    public EGLContext getEglContext() {
        return eglContext;
    }

    public void makeCurrent() {
        egl.eglMakeCurrent(display, surface, surface, eglContext);
        gl = (GL10) eglContext.getGL();
    }

    public void setSurfaceType(int surfaceType, Object... args) {
        this.surfaceType = surfaceType;
        if (args != null && args.length > 0) {
            this.windowObject = args[0];
        }
    }

    public void swapBuffers() {
        egl.eglSwapBuffers(display, surface);
    }
}
