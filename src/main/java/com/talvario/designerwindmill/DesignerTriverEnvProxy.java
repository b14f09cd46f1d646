/*
 * Gives the container the current foreground activity from ActivityHelper, wrapped in a new
 * WeakReference on each call.
 */
package com.talvario.designerwindmill;

import android.app.Activity;

import com.alibaba.triver.impl.TriverEnvProxy;
import com.talvario.base.utils.ActivityHelper;

import java.lang.ref.WeakReference;

public class DesignerTriverEnvProxy extends TriverEnvProxy {

    @Override
    public WeakReference<Activity> getTopActivity() {
        return new WeakReference<>(ActivityHelper.getCurrentActivity());
    }
}
