/*
 * Samples when a random float in [0, 1) falls below the fixed rate 1.0, so every call is sampled.
 */
package com.talvario.launcher.util;

import java.util.Random;

public class APMSampleUtil {

    public static boolean isSampled() {
        Random random = new Random();
        float nextFloat = random.nextFloat();
        return nextFloat < getSampleRate();
    }

    public static float getSampleRate() {
        return 1.0f;
    }

}
