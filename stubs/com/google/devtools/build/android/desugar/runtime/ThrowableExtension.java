package com.google.devtools.build.android.desugar.runtime;

/** Stand-in for the Android desugar runtime's ThrowableExtension: the JDK's own Throwable calls. */
public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }

}
