package com.taobao.message.kit.core;

/**
 * Stand-in for the message SDK's service container, which hands out the SDK's services by their
 * class. The message SDK (its message box and its server) is not present, so no service is there
 * and every lookup answers null.
 */
public class GlobalContainer {

    private static final GlobalContainer INSTANCE = new GlobalContainer();

    public static GlobalContainer getInstance() {
        return INSTANCE;
    }

    public Object get(Class<?> serviceClass) {
        return null;
    }
}
