package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.core.H5ReplayEvent;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * In replay mode the page's updates (type 1) and calls (type 2) come here. Until the map starts
 * they wait, and are replayed in order when it starts; after that a call runs at once and an
 * update is answered and accepted, so that the container applies it.
 */
public class ReplayController extends H5MapController {

    private final List<H5ReplayEvent> pendingEvents = new ArrayList<>();
    private boolean started;

    public ReplayController(H5MapContainer container) {
        super(container);
    }

    public boolean addEvent(H5ReplayEvent event) {
        if (event == null) {
            return false;
        }
        synchronized (pendingEvents) {
            if (!started) {
                pendingEvents.add(event);
                return false;
            }
        }
        if (event.type == H5ReplayEvent.TYPE_METHOD) {
            container.mapApiController.handle(event.method, event.params, event.callback);
            return false;
        }
        H5JsCallback callback = event.callback;
        if (callback != null) {
            callback.complete();
        }
        return true;
    }

    public void onStart() {
        List<H5ReplayEvent> events;
        synchronized (pendingEvents) {
            started = true;
            events = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
        }
        for (H5ReplayEvent event : events) {
            if (event.type == H5ReplayEvent.TYPE_METHOD) {
                container.mapApiController.handle(event.method, event.params, event.callback);
            } else {
                container.renderController.update(event.params, event.callback);
            }
        }
    }
}
