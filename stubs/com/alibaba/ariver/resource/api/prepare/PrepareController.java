package com.alibaba.ariver.resource.api.prepare;

/**
 * Stand-in for the mini-app runtime's prepare controller of an app launch: runs the prepare steps
 * (the engine that launches apps is not present, so nothing runs them here); it may be moved on
 * to the next step.
 */
public interface PrepareController {
    void moveToNext();
}
