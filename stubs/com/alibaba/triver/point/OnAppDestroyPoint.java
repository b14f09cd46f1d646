package com.alibaba.triver.point;

import android.os.Bundle;

import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app container's app-destroy extension point: told in the main process,
 * with the app's start parameters and the parameters of its engine, that an app was destroyed.
 */
public interface OnAppDestroyPoint extends Extension {

    void onReceiveInMainProcess(Bundle startParams, Bundle engineParams);
}
