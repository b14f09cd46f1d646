package com.alibaba.ariver.resource.api.prepare;

/**
 * Stand-in for the mini-app runtime's kinds of prepare step of an app launch: set up, update the
 * app info, install the package, start.
 */
public enum StepType {
    SETUP, UPDATE, OFFLINE, START
}
