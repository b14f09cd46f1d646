package com.alibaba.ariver.kernel.common.multiinstance;

/**
 * Stand-in for the mini-app runtime's instance type: which kind of runtime instance runs the app,
 * with the value reported to it as its platform type.
 */
public enum InstanceType {
    DEFAULT("default");

    private final String value;

    InstanceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
