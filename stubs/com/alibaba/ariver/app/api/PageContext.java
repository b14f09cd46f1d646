package com.alibaba.ariver.app.api;

import android.app.Activity;

/**
 * Stand-in for the mini-app runtime's page context: the activity that shows the page.
 */
public interface PageContext {

    Activity getActivity();
}
