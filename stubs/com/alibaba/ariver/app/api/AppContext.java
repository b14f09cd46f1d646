package com.alibaba.ariver.app.api;

import android.content.Context;

/**
 * Stand-in for the mini-app runtime's app context: the Android context the app runs in.
 */
public interface AppContext {

    Context getContext();
}
