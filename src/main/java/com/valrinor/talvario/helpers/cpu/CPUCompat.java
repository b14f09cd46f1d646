package com.valrinor.talvario.helpers.cpu;

import com.valrinor.talvario.helpers.platform.PlatformCompat;

/**
 * The GL multisampling the device's CPU family can take: none on x86, 2x elsewhere.
 */
public class CPUCompat {
    private static CPUCompat sCurrent;

    public final boolean mMultisample;

    public CPUCompat(boolean multisample) {
        mMultisample = multisample;
    }

    public static CPUCompat current() {
        if (sCurrent == null) {
            sCurrent = new CPUCompat(!PlatformCompat.current().isX86CPU());
        }
        return sCurrent;
    }

    /** Value for EGL_SAMPLE_BUFFERS. */
    public int eglSampleSupport() {
        return mMultisample ? 1 : 0;
    }

    /** Value for EGL_SAMPLES. */
    public int eglSampleNumber() {
        return mMultisample ? 2 : 0;
    }
}
