/**
 * Stand-in for the process-interaction library's PREnvironmentService: what the host tells the
 * library about the running process (its context, process name and id, top activity).
 */
package com.taobao.process.interaction.api;

import android.app.Activity;
import android.content.Context;

import com.taobao.process.interaction.common.Proxiable;

public interface PREnvironmentService extends Proxiable {
    Context getApplicationContext();

    String getProcessName();

    int getLpid();

    Activity getTopActivity();
}
