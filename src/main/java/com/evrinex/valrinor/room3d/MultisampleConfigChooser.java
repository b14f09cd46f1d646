/*
 * Chooses an EGL configuration for an OpenGL ES 2 surface by trying plainer and plainer attribute
 * lists until the display reports at least one match. Each attempt first calls eglChooseConfig
 * with no output array, only to get the match count in mValue. The last list that matched is then
 * queried again to fetch the configs, and the first one whose red size equals the requested red
 * size is chosen. mValue is a one-slot scratch array shared by these calls and by
 * findConfigAttrib, and the mUses flags record which attempt succeeded for the closing log.
 */
package com.evrinex.valrinor.room3d;

import android.opengl.GLSurfaceView;

import com.evrinex.valrinor.util.Log;
import com.valrinor.talvario.helpers.cpu.CPUCompat;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class MultisampleConfigChooser implements GLSurfaceView.EGLConfigChooser {

    public MultisampleConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
        m_red = red;
        m_green = green;
        m_blue = blue;
        m_alpha = alpha;
        m_depth = depth;
        m_stencil = stencil;
        // Multisampling is always attempted first for instances built here; the plain branch runs
        // only if m_useAA is cleared before chooseConfig.
        m_useAA = true;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        mValue = new int[1];

        EGLConfig[] possibleConfigs = null;

        int[] configSpec = null;
        // Try with multisampling first, if available
        if (m_useAA) {

            // The sample buffer and sample count values come from CPUCompat.current() rather than
            // from constructor arguments.
            configSpec = new int[]{EGL10.EGL_RED_SIZE, m_red, EGL10.EGL_GREEN_SIZE, m_green, EGL10.EGL_BLUE_SIZE,
                    m_blue, EGL10.EGL_ALPHA_SIZE, m_alpha, EGL10.EGL_DEPTH_SIZE, m_depth, EGL10.EGL_STENCIL_SIZE,
                    m_stencil, EGL10.EGL_RENDERABLE_TYPE, 0x0004, // EGL_OPENGL_ES2_BIT
                    EGL10.EGL_SAMPLE_BUFFERS, CPUCompat.current().eglSampleSupport(),
                    EGL10.EGL_SAMPLES, CPUCompat.current().eglSampleNumber(),
                    EGL10.EGL_NONE};
            if (!egl.eglChooseConfig(display, configSpec, null, 0, mValue)) {
                throw new IllegalArgumentException("eglChooseConfig failed");
            }
            // Did we find anything?
            int numConfigs = mValue[0];

            // Set before it is known whether the first list matched; within this branch, only the
            // final no-AA fallback clears it again.
            mUsesAASuccessfully = true;
            if (numConfigs <= 0) {
                // No, so try coverage AA!
                configSpec = new int[]{EGL10.EGL_RED_SIZE, m_red, EGL10.EGL_GREEN_SIZE, m_green, EGL10.EGL_BLUE_SIZE,
                        m_blue, EGL10.EGL_ALPHA_SIZE, m_alpha, EGL10.EGL_DEPTH_SIZE, m_depth, EGL10.EGL_STENCIL_SIZE,
                        m_stencil, EGL10.EGL_RENDERABLE_TYPE, 0x0004, // EGL_OPENGL_ES2_BIT
                        0x30E0, 1, 0x30E1, 2, 0x30E2, 0x30E3, EGL10.EGL_NONE};
                if (!egl.eglChooseConfig(display, configSpec, null, 0, mValue)) {
                    throw new IllegalArgumentException("2nd eglChooseConfig failed");
                }
                numConfigs = mValue[0];
                if (numConfigs <= 0) {
                    mUsesAASuccessfully = false;
                    // No, so last attempt with no AA at all
                    configSpec = new int[]{EGL10.EGL_RED_SIZE, m_red, EGL10.EGL_GREEN_SIZE, m_green, EGL10.EGL_BLUE_SIZE,
                            m_blue, EGL10.EGL_ALPHA_SIZE, m_alpha, EGL10.EGL_DEPTH_SIZE, m_depth,
                            EGL10.EGL_STENCIL_SIZE, m_stencil, EGL10.EGL_RENDERABLE_TYPE, 0x0004,
                            // EGL_OPENGL_ES2_BIT
                            EGL10.EGL_NONE};
                    if (!egl.eglChooseConfig(display, configSpec, null, 0, mValue)) {
                        throw new IllegalArgumentException("3rd eglChooseConfig failed");
                    }
                    // Yeah, we'd better find something here
                    numConfigs = mValue[0];
                    if (numConfigs <= 0) {
                        throw new IllegalArgumentException("No configs match configSpec");
                    }
                } else {
                    // Reached only when the second list matched, so true here also means the first
                    // multisample attempt found nothing.
                    mUsesCoverageAa = true;
                }
            }

        } else {
            // keep without AA
            configSpec = new int[]{EGL10.EGL_RED_SIZE, m_red, EGL10.EGL_GREEN_SIZE, m_green, EGL10.EGL_BLUE_SIZE,
                    m_blue, EGL10.EGL_ALPHA_SIZE, m_alpha, EGL10.EGL_DEPTH_SIZE, m_depth, EGL10.EGL_STENCIL_SIZE,
                    m_stencil, EGL10.EGL_RENDERABLE_TYPE, 0x0004,
                    // EGL_OPENGL_ES2_BIT
                    EGL10.EGL_NONE};

            if (!egl.eglChooseConfig(display, configSpec, null, 0, mValue)) {
                throw new IllegalArgumentException("3rd eglChooseConfig failed");
            }
            // Yeah, we'd better find something here
            final int numConfigs = mValue[0];
            if (numConfigs <= 0) {
                throw new IllegalArgumentException("No configs match configSpec");
            }
        }

        // Get all matching configurations. Now we have a valid numConfigs,
        // which must be greater than zero here
        final int numConfigs = mValue[0];
        possibleConfigs = new EGLConfig[numConfigs];
        if (!egl.eglChooseConfig(display, configSpec, possibleConfigs, numConfigs, mValue)) {
            throw new IllegalArgumentException("data eglChooseConfig failed");
        }

        // Prefer a config whose red size matches the requested one
        int configIndex = -1;
        // For example, with a requested red size of 8 and returned red sizes of 5, 8 and 8, the
        // loop stops at index 1.
        for (int i = 0; i < numConfigs; i++) {
            final int red = findConfigAttrib(egl, display, possibleConfigs[i], EGL10.EGL_RED_SIZE);
            if (red == m_red) {
                configIndex = i;
                break;
            }
        }

        // A missing red match is not an error: the first returned config is used and a warning is
        // logged.
        if (configIndex == -1) {
            Log.w("GDC11", "Did not find sane config, using first");
            configIndex = 0;
        }

        final EGLConfig config = numConfigs > 0 ? possibleConfigs[configIndex] : null;

        if (config == null) {
            throw new IllegalArgumentException("No config chosen");
        }

        Log.e("MultisampleAA", this.mUsesAASuccessfully ? "YES" : "NO");
        if (this.mUsesAASuccessfully) {
            Log.e("MultisampleAA", this.mUsesCoverageAa ? "CoverageAA" : "Regular");
        }
        return config;
    }

    /**
     * Returns 0 when the query fails, so such a config can match only a requested size of 0.
     */
    public final int findConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {

        if (egl.eglGetConfigAttrib(display, config, attribute, mValue)) {
            return mValue[0];
        }
        return 0;
    }

    public final int m_red;
    public final int m_green;
    public final int m_blue;
    public final int m_alpha;
    public final int m_depth;
    public final int m_stencil;
    /**
     * Overwritten by every EGL call in this class, so a value is valid only right after the call
     * that filled it.
     */
    public int[] mValue;
    public boolean m_useAA;
    public boolean mUsesAASuccessfully;
    public boolean mUsesCoverageAa;
}
