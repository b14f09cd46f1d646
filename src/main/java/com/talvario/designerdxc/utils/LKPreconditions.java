package com.talvario.designerdxc.utils;

import androidx.annotation.NonNull;

/**
 * Argument checks that throw unchecked exceptions. The message goes through String.valueOf, so a
 * null message becomes "null".
 */
public class LKPreconditions {


    /**
     * Assert an argument with a logic expression.
     *
     * @param expression a boolean expression
     * @param errorMessage the exception message to use if the check fails; will be converted to a
     *     string using {@link String#valueOf(Object)}
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }



    /**
     * Ensure an object reference is not null.
     *
     * @param reference an object reference
     * @param errorMessage the exception message to use if the check fails; will be converted to a
     *     string using {@link String#valueOf(Object)}
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    @NonNull
    public static < T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        // Returns the same reference, so the check can be used inline in an assignment.
        return reference;
    }
}
