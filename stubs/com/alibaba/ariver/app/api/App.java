package com.alibaba.ariver.app.api;

import android.os.Bundle;

/**
 * Stand-in for the mini-app runtime's running app: the node a bridge action may bind to, with
 * its id, context and start parameters.
 */
public interface App {

    String getAppId();

    AppContext getAppContext();

    Bundle getStartParams();
}
