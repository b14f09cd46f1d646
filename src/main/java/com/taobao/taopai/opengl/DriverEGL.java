/*
 * Implements Driver on EGL with one display for all queues and, per queue index, a context and a
 * fallback surface. Initializing queue 0 picks the config and creates an ES3 or ES2 context. It
 * then tries a surfaceless current context, otherwise making a 1x1 pbuffer for every queue, and
 * creates the other contexts sharing objects with the first. Other queues only make their own
 * context current, so queue 0 must be initialized before them; setCurrent and commit then switch a
 * queue to a window output and present it.
 */
package com.taobao.taopai.opengl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

import com.taobao.taopai.logging.Log;

public class DriverEGL
extends Driver
{
    private static final String TAG = "ContentValues";

    public static final String  ANDROID_presentation_time = "EGL_ANDROID_presentation_time";
    /**
     * Bit in extensionSet that is set when the display lists the presentation time extension.
     */
    public static final int     ANDROID_PRESENTATION_TIME_BIT = 1;

    private final EGLDisplay    display;
    private final EGLContext[]  contexts;
    /**
     * Indexed by queue; the NO_CONTEXT and NO_SURFACE sentinels mark unset slots, and surfaces
     * keep NO_SURFACE when surfaceless contexts work.
     */
    private final EGLSurface[]  surfaces;

    /**
     * Set during queue 0 initialization; createWindowRenderOutput uses it, so window outputs can
     * only be made after that.
     */
    private EGLConfig           config = null;
    private final int           queueCount;
    private final int           extensionSet;
    private final String        instanceName;

    DriverEGL(EGLDisplay display, int queueCount, String instanceName) {
        this.display      = display;
        this.queueCount   = queueCount;
        this.instanceName = instanceName;
        contexts          = new EGLContext[queueCount];
        surfaces          = new EGLSurface[queueCount];

        for (int i = 0; i < queueCount; ++i) {
            contexts[i] = EGL14.EGL_NO_CONTEXT;
            surfaces[i] = EGL14.EGL_NO_SURFACE;
        }

        // Queried once here; the display must already be initialized for this to return the
        // extension list.
        String extensionString = EGL14.eglQueryString(display, EGL14.EGL_EXTENSIONS);

        extensionSet = parseExtensionString(extensionString);
    }

    @Override
    int getGraphicsQueueCount() {
        return queueCount;
    }

    @Override
    String getInstanceName() {
        return instanceName;
    }

    @Override
    boolean setCurrent(int queueIndex, RenderOutput object) {
        RenderOutputEGL rt      = (RenderOutputEGL)object;
        EGLContext      context = contexts[queueIndex];
        final boolean   succ;

        // A null output selects the queue's default surface, which is its pbuffer or NO_SURFACE
        // when running surfaceless.
        if (null == rt) {
            EGLSurface surface = surfaces[queueIndex];

            succ = EGL14.eglMakeCurrent(display, surface, surface, context);
            if (!succ) {
                Log.fe(TAG, "failed to switch to the default surface: %d", EGL14.eglGetError());
            }
        } else {
            EGLSurface surface = rt.getSurface();

            succ = EGL14.eglMakeCurrent(display, surface, surface, context);
            if (!succ) {
                Log.e(TAG, "failed to set current surface: " + EGL14.eglGetError());
            }
        }

        return succ;
    }

    @Override
    boolean commit(int queueIndex, RenderOutput object) {
        RenderOutputEGL rt = (RenderOutputEGL)object;
        EGLSurface      surface = rt.getSurface();
        // Long.MIN_VALUE marks an output without a timestamp; the presentation time is set only
        // when the extension exists and a timestamp is given, and a failure there is logged while
        // the swap still goes ahead.
        long            timestamp = rt.getTimestamp();
        final boolean   succ;

        if (0 < (extensionSet & ANDROID_PRESENTATION_TIME_BIT) && Long.MIN_VALUE != timestamp) {
            if (!EGLExt.eglPresentationTimeANDROID(display, surface, timestamp)) {
                Log.e(TAG, "failed to set timestamp: " + EGL14.eglGetError());
            }
        }

        succ = EGL14.eglSwapBuffers(display, surface);
        if (!succ) {
            Log.e(TAG, "eglSwapBuffers failed: " + EGL14.eglGetError());
        }

        return succ;
    }

    @Override
    int initialize(int queueIndex, Object token) throws Exception {
        // Returns the GLES major version for queue 0 and 0 for the rest.
        if (0 == queueIndex) {
            return doInitializePrimary(token);
        } else {
            return doInitialize(queueIndex);
        }
    }

    /**
     * create EGLContext and its EGLSurface
     *
     */
    private
    int doInitializePrimary(Object token) throws Exception {
        // The token is either a ready EGLConfig or an EGLConfigChooser; any other non-null type
        // fails the cast.
        if (token instanceof EGLConfig) {
            config = (EGLConfig)token;
        } else {
            config = ((EGLConfigChooser)token).choose(display);
        }
        int version = getConfigAttribI(display, config, EGL14.EGL_RENDERABLE_TYPE);
        // Only the ES3 bit of the renderable type matters, e.g. ES2|ES3 gives 3 and ES2 alone
        // gives 2.
        if (0 < (version & EGLExt.EGL_OPENGL_ES3_BIT_KHR)) {
            version = 3;
        } else {
            version = 2;
        }

        Log.fi(TAG, "creating a v%d context", version);

        {
            int list[] = { EGL14.EGL_CONTEXT_CLIENT_VERSION, version, EGL14.EGL_NONE };
            contexts[0] = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, list, 0);
            if (EGL14.EGL_NO_CONTEXT == contexts[0]) {
                throw new EGLException();
            }
        }

        // try a surfaceless context first, fall back to 1x1 pbuffers
        {
            // Attributes for the 1x1 pbuffers.
            int list[] = { EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE };
            final boolean succ = EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, contexts[0]);
            if (succ) {
                Log.i(TAG, "EGL_KHR_surfaceless_context is supported");
            } else {
                Log.i(TAG, "EGL_KHR_surfaceless_context not supported");

                // When surfaceless fails, every queue gets a 1x1 pbuffer from the same config,
                // created here on queue 0's thread for later use by doInitialize.
                surfaces[0] = EGL14.eglCreatePbufferSurface(display, config, list, 0);
                if (EGL14.EGL_NO_SURFACE == surfaces[0]) {
                    throw new EGLException();
                }

                // because the driver requires a context to call several API like eglPresentationTimeANDROID().
                // we need to make the context current again.
                if (!EGL14.eglMakeCurrent(display, surfaces[0], surfaces[0], contexts[0])) {
                    throw new EGLException();
                }

                // try to create pbuffers that are same specs as pbuffers for the first context.
                for (int i = 1; i < queueCount; ++i) {
                    surfaces[i] = EGL14.eglCreatePbufferSurface(display, config, list, 0);
                    if (EGL14.EGL_NO_SURFACE == surfaces[i]) {
                        throw new EGLException();
                    }
                }
            }
        }

        // create other contexts that are compatible with the default context.
        {
            int list[] = { EGL14.EGL_CONTEXT_CLIENT_VERSION, version, EGL14.EGL_NONE };

            for (int i = 1; i < queueCount; ++i) {
                // Passing contexts[0] as the share context lets textures and buffers made on one
                // queue be used on the others.
                contexts[i] = EGL14.eglCreateContext(display, config, contexts[0], list, 0);
                if (EGL14.EGL_NO_CONTEXT == contexts[i]) {
                    throw new EGLException();
                }
            }
        }

        return version;
    }

    private
    int doInitialize(int queueIndex) throws Exception {
        // the surfaceless pbuffers are still necessary for secondary contexts
        // because the driver requires a context to call several API like eglPresentationTimeANDROID().
        final boolean succ = EGL14.eglMakeCurrent(display, surfaces[queueIndex], surfaces[queueIndex], contexts[queueIndex]);
        if (!succ) {
            throw new EGLException();
        }
        return 0;
    }

    @Override
    void release(int queueIndex) {
        // Unbinds whatever is current on the calling thread before destroying this queue's surface
        // and context, then resets both slots to their sentinels.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);

        if (EGL14.EGL_NO_SURFACE != surfaces[queueIndex]) {
            EGL14.eglDestroySurface(display, surfaces[queueIndex]);
            surfaces[queueIndex] = EGL14.EGL_NO_SURFACE;
        }

        EGL14.eglDestroyContext(display, contexts[queueIndex]);
        contexts[queueIndex] = EGL14.EGL_NO_CONTEXT;
    }

    @Override
    RenderOutput createWindowRenderOutput(Object window) {
        int[] list = { EGL14.EGL_NONE };
        // Window surface made from the chosen config with no extra attributes.
        EGLSurface surface = EGL14.eglCreateWindowSurface(display, config, window, list, 0);
        return new RenderOutputEGL(this, surface);
    }

    void destroySurface(EGLSurface surface) {
        EGL14.eglDestroySurface(display, surface);
    }

    static
    int parseExtensionString(String string) {
        int bitSet = 0;

        // Substring match on the extension list; each recognized name adds its bit.
        if (string.contains(ANDROID_presentation_time)) {
            bitSet |= ANDROID_PRESENTATION_TIME_BIT;
        }

        return bitSet;
    }

    private
    int getConfigAttribI(EGLDisplay display, EGLConfig config, int name) throws Exception {
        int[] value = new int[1];
        // Reads one attribute of the config and throws EGLException with the current EGL error if
        // the query fails.
        final boolean succ = EGL14.eglGetConfigAttrib(display, config, name, value, 0);
        if (!succ) {
            throw new EGLException();
        }
        return value[0];
    }
}
