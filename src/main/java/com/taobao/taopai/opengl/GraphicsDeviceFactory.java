/*
 * Builds a GraphicsDevice backed by EGL. newInstance uses the set display or else gets and
 * initializes the default one, then creates a DriverEGL with the queue count and instance name. It
 * passes either the EGLConfig or, when that is unset, the config chooser on to primary
 * initialization. getDefault2DConfigChooser returns a chooser built from a chain of color size,
 * surface type, renderable type, conformance, recordable and caveat criteria.
 */
package com.taobao.taopai.opengl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;

public
class GraphicsDeviceFactory
{
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    private EGLDisplay      display;
    private EGLConfig       config;
    private EGLConfigChooser configChooser;
    /**
     * Number of queues; each gets its own thread and EGL context.
     */
    private int             commandQueueCount = 1;
    private String          instanceName = "CommandQueue";
    private int             defaultSurfaceWidth = 1;
    private int             defaultSurfaceHeight = 1;

    public
    GraphicsDeviceFactory() {
    }

    public GraphicsDeviceFactory
    setCommandQueueCount(int value) {
        commandQueueCount = value;

        return this;
    }

    public GraphicsDeviceFactory
    setConfigChooser(EGLConfigChooser value) {
        configChooser = value;

        return this;
    }

    public GraphicsDevice
    newInstance() {
        EGLDisplay displayObject;

        if (null != display) {
            displayObject = display;
        } else {
            displayObject = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int version_list[] = new int[1];
            // One array receives both the major and the minor version, and neither value is used.
            EGL14.eglInitialize(displayObject, version_list, 0, version_list, 0);
        }

        DriverEGL driver = new DriverEGL(displayObject, commandQueueCount, instanceName);

        // With neither set, null reaches DriverEGL and queue 0 initialization fails.
        Object configuration = null != config ? config : configChooser;

        return new GraphicsDevice(driver, configuration);
    }

    static
    public
    EGLConfigChooser getDefault2DConfigChooser() {
        return new EGLConfigChooser()
        .least(EGL14.EGL_RED_SIZE, 8, 0)
        .least(EGL14.EGL_GREEN_SIZE, 8, 0)
        .least(EGL14.EGL_BLUE_SIZE, 8, 0)
        .least(EGL14.EGL_ALPHA_SIZE, 8, 0)
        .least(EGL14.EGL_STENCIL_SIZE, 0, 0)
        .least(EGL14.EGL_DEPTH_SIZE, 0, 0)
        .preferBitmask(EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT | EGL14.EGL_WINDOW_BIT, 0)
        .preferBitmask(EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT, 0)
        .preferBitmask(EGL14.EGL_RENDERABLE_TYPE, EGLExt.EGL_OPENGL_ES3_BIT_KHR | EGL14.EGL_OPENGL_ES2_BIT, 0)
        .preferBitmask(EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, 0)
        .preferBitmask(EGL14.EGL_CONFORMANT, EGL14.EGL_OPENGL_ES2_BIT, 0)
        .preferBitmask(EGL14.EGL_CONFORMANT, EGLExt.EGL_OPENGL_ES3_BIT_KHR, 0)
        .prefer(EGL_RECORDABLE_ANDROID, 1, 0)
        .prefer(EGL14.EGL_CONFIG_CAVEAT, EGL14.EGL_NONE, 0)
        .prefer(EGL14.EGL_CONFIG_CAVEAT, EGL14.EGL_SLOW_CONFIG, 0)
        .smaller(EGL14.EGL_BUFFER_SIZE)
        .smaller(EGL14.EGL_SAMPLE_BUFFERS)
        .smaller(EGL14.EGL_SAMPLES)
        .smaller(EGL14.EGL_CONFIG_ID);
    }
}
