package com.alibaba.ariver.engine.api.bridge.model;

import android.app.Activity;

/**
 * Stand-in for the mini-app runtime's call context: the activity a bridge call came from.
 */
public interface ApiContext {

    Activity getActivity();
}
