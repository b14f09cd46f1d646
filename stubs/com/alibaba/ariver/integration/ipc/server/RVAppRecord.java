package com.alibaba.ariver.integration.ipc.server;

import android.os.Bundle;

/**
 * Stand-in for the mini-app runtime's record of a started app: its start parameters.
 */
public class RVAppRecord {

    private Bundle mStartParams;

    public Bundle getStartParams() {
        return mStartParams;
    }
}
