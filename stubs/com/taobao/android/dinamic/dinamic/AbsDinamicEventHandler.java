/** Stand-in for the Dinamic template engine's AbsDinamicEventHandler: receives a template view's event; each overload hands on to the shorter one. */
package com.taobao.android.dinamic.dinamic;

import android.view.View;

import java.util.ArrayList;

public abstract class AbsDinamicEventHandler {
    public void prepareBindEvent(View view, Object data, Object attach) {
    }

    public void handleEvent(View view, Object data) {
    }

    public void handleEvent(View view, String identifier, Object eventData, Object templateData, Object context) {
        handleEvent(view, eventData);
    }

    public void handleEvent(View view, String identifier, Object eventData, Object templateData, Object context, ArrayList viewParams) {
        handleEvent(view, identifier, eventData, templateData, context);
    }
}
