/** Stand-in for the process-interaction library's MultiProcessLifeCycleCallback: told the activity lifecycle of every process (process index, activity index, and the activity when it is in this process, else null). */
package com.taobao.process.interaction.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public interface MultiProcessLifeCycleCallback {
    void onActivityCreated(int pIndex, int actIndex, Activity activity, Bundle savedInstanceState);

    void onActivityStarted(int pIndex, int actIndex, Activity activity);

    void onActivityResumed(int pIndex, int actIndex, Activity activity);

    void onActivityPaused(int pIndex, int actIndex, Activity activity);

    void onActivityStopped(int pIndex, int actIndex, Activity activity);

    void onActivitySaveInstanceState(int pIndex, int actIndex, Activity activity, Bundle outState);

    void onActivityDestroyed(int pIndex, int actIndex, Activity activity);

    void onProcessDestroyed(int processId);
}
