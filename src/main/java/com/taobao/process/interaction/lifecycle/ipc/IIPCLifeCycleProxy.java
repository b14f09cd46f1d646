/*
 * Declares the cross-process contract for reporting activity lifecycle events. Each call carries
 * the sender's localPid and currentPid, the activity, and a Bundle. IPCLifeCycleExtension reads
 * the tbProcessDispatchTime entry of that Bundle to check that events arrive in order.
 */
package com.taobao.process.interaction.lifecycle.ipc;

import android.app.Activity;
import android.os.Bundle;

import com.taobao.process.interaction.annotation.AutoGenerate;
import com.taobao.process.interaction.annotation.Remote;
import com.taobao.process.interaction.common.Proxiable;
import com.taobao.process.interaction.extension.Extension;

@AutoGenerate
@Remote
public interface IIPCLifeCycleProxy extends Extension, Proxiable {
    void onActivityResumed2(int localPid, int currentPid, Activity activity, Bundle tbProcessDispatchTime);

    void onActivityDestroyed2(int localPid, int currentPid, Activity activity, Bundle tbProcessDispatchTime);

    void onActivityPaused2(int localPid, int currentPid, Activity activity, Bundle tbProcessDispatchTime);

    /**
     * Unlike the suffixed methods, here the Bundle also carries the activity's own state. A
     * tbProcessNullBundle key in it stands for a null state bundle.
     */
    void onActivityCreated(int localPid, int currentPid, Activity activity, Bundle tbProcessDispatchTime);

    void onActivitySaveInstanceState(int localPid, int currentPid, Activity activity, Bundle tbProcessDispatchTime);

    void onActivityStarted2(int localPid, int currentPid, Activity activity, Bundle tbProcessDispatchTime);

    void onActivityStopped2(int localPid, int currentPid, Activity activity, Bundle tbProcessDispatchTime);
}
