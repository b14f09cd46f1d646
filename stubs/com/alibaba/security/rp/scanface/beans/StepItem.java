/** Stand-in for the identity-verification SDK's StepItem: one step of a verification as the start API lists it (its type and its JSON options). */
package com.alibaba.security.rp.scanface.beans;

public class StepItem {
    public StepType stepType;
    public String jsonAssist;

    /** The kind of a step, e.g. BIOMETRIC_CHECK. */
    public static class StepType {
        public String name;
    }
}
