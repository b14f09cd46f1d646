package com.alibaba.ariver.tracedebug.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for the mini-app trace debugger's info panel: a line of text that shows the connection
 * state (connecting, connected, failed) from a string resource, coloured by state.
 */
public class TraceDebugInfoPanelView extends TextView {

    public TraceDebugInfoPanelView(Context context) {
        super(context);
    }

    public void setStateConnecting(int textRes) {
        show(textRes, Color.GRAY);
    }

    public void setStateConnected(int textRes) {
        show(textRes, Color.GREEN);
    }

    public void setStateConnectFailed(int textRes) {
        show(textRes, Color.RED);
    }

    private void show(int textRes, int color) {
        if (textRes != 0) {
            setText(textRes);
        }
        setTextColor(color);
    }
}
