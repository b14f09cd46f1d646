/**
 * Stand-in for the mini-app runtime's DefaultWMLBridge: the bridge into the runtime's JavaScript
 * engine, which here is a stand-in that runs no script.
 */
package com.taobao.windmill.bridge;

public class DefaultWMLBridge implements IWMLBridge {
    private final boolean defaultBridge;

    public DefaultWMLBridge(boolean defaultBridge) {
        this.defaultBridge = defaultBridge;
    }
}
