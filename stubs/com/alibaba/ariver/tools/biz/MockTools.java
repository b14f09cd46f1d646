package com.alibaba.ariver.tools.biz;

/**
 * Stand-in for the mini-app debugging tools' mock hooks: set up with a tools session and let go
 * with it; whether they are set up.
 */
public class MockTools {

    private boolean initialized;

    public void init() {
        initialized = true;
    }

    public void destroy() {
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
