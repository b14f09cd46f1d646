package com.alibaba.ariver.tracedebug.view;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the mini-app trace debugger's state view: shows a state text from a string
 * resource; a tap on it calls the exit listener.
 */
public class TraceDebugStateView extends TextView {

    public TraceDebugStateView(Context context) {
        super(context);
    }

    public void setStateText(int textRes) {
        if (textRes != 0) {
            setText(textRes);
        }
    }

    public void setExitListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
