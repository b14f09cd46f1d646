/*
 * Turns a DinamicX event into a Tangram bus Event. The first argument becomes the event type, and
 * an optional second argument, a JSON object string, becomes the event's string arguments.
 */
package com.taobao.liquid.layout.support.dinamic;

import android.util.Log;

import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.tmall.wireless.tangram3.eventbus.BusSupport;
import com.tmall.wireless.tangram3.eventbus.Event;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class EventBusPostHandler extends DXAbsEventHandler {

    private BusSupport busSupport;

    public EventBusPostHandler(BusSupport support) {
        this.busSupport = support;
    }

    @Override
    public void handleEvent(DXEvent event, Object[] objects, DXRuntimeContext context) {
        Log.i("EventBusPostHandler", "handleEvent: ");
        if (objects != null && objects.length > 0) {
            // Because of String.valueOf, a null first argument posts the type "null".
            String type = String.valueOf(objects[0]);
            Map<String, String> values = null;
            if (objects.length > 1) {
                try {
                    // Each value is coerced with getString, so {"id":3} yields args {id="3"}. If
                    // the string is not valid JSON, values stays null and the event is posted
                    // without args.
                    JSONObject params = new JSONObject(String.valueOf(objects[1]));
                    values = new HashMap<>();
                    Iterator<?> keys = params.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        String value = params.getString(key);
                        values.put(key, value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Event bus = new Event();
            bus.type = type;

            if (values != null) {
                bus.args = values;
            }

            // The event is posted even when the second argument was absent or invalid.
            busSupport.post(bus);
        }
    }
}
