package com.alibaba.ariver.kernel.common.multiinstance;

/**
 * Stand-in for the mini-app runtime's multi-instance helper: this host runs one instance, of the
 * default type.
 */
public class MultiInstanceUtils {

    public static InstanceType getDefaultInstanceType() {
        return InstanceType.DEFAULT;
    }
}
