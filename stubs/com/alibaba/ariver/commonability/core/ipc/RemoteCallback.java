package com.alibaba.ariver.commonability.core.ipc;

import android.os.Bundle;

/**
 * Stand-in for the mini-app common abilities' remote-call callback: takes the reply data of a call
 * made to the other process.
 */
public interface RemoteCallback {

    void callback(Bundle data);
}
