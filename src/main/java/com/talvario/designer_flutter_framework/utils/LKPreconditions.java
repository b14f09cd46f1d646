package com.talvario.designer_flutter_framework.utils;

import androidx.annotation.NonNull;

/**
 * Static argument and null checks.
 */
public class LKPreconditions {


    /**
     * Validate that the argument is true, otherwise throw IllegalArgumentException with the given message.
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        // String.valueOf turns a null message into the text "null", so a failed check always
        // throws IllegalArgumentException.
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Verify that the specified argument is not NULL
     */

    @NonNull
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        // Returns the same reference, so the check can wrap an assignment or argument inline.
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return reference;
        }
    }

}
