package com.valrinor.talvario.helpers.debug;

import com.talvario.appinfo.AppConfig;

/**
 * Debug assertions that throw only when AppConfig.inDevelop() is true; in other builds every
 * method returns silently.
 */
public class DebugUtilities {

    /**
     * Throws a RuntimeException in develop mode when correct is false
     */
    public static void triggerException(final boolean correct) {
        if (!correct) {
            triggerException();
        }
    }

    /**
     * Throws a RuntimeException in develop mode
     */
    public static void triggerException() {
        triggerException("ValriNor Debug");
    }

    /**
     * Throws a RuntimeException with the given message in develop mode
     */
    public static void triggerException(String info) {
        if (AppConfig.inDevelop()) {
            throw new RuntimeException(info);
        }
    }
}
