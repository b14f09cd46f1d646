package com.alibaba.ariver.commonability.map.app.core.controller;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Debug tools of the web-view map: while enabled, each action is written to the log with its
 * type, time and param.
 */
public class H5MapDebugToolsController extends DebugToolsController {

    public H5MapDebugToolsController(H5MapContainer container) {
        super(container);
    }

    @Override
    public boolean sendMessage(Message msg) {
        if (!debugEnabled) {
            return true;
        }
        Bundle data = msg.getData();
        RVLogger.d(H5MapContainer.TAG, "debugTools " + data.getString(KEY_ACTION_TYPE) + " at "
                + data.getLong(KEY_ACTION_TIME) + ": " + data.getParcelable(KEY_ACTION_PARAM));
        return false;
    }
}
