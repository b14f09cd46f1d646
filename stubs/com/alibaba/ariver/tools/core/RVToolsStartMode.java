package com.alibaba.ariver.tools.core;

/**
 * Stand-in for the mini-app debugging tools' start mode: connected to a debugging server over the
 * network, or working on the device alone.
 */
public enum RVToolsStartMode {
    NETWORK,
    OFFLINE
}
