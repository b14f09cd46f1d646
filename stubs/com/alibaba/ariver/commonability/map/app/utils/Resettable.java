package com.alibaba.ariver.commonability.map.app.utils;

/**
 * Stand-in for the mini-app map's resettable parts: something that goes back to its first state.
 */
public interface Resettable {

    void reset();
}
