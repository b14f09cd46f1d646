/*
 * Works as a DinamicX expression parser purely for its side effect: each evaluation registers a
 * receiver from the supplied map on the Tangram bus for the named event type, and it always
 * returns null.
 */
package com.taobao.liquid.layout.support.dinamic;

import android.util.Log;

import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;
import com.tmall.wireless.tangram3.eventbus.BusSupport;
import com.tmall.wireless.tangram3.eventbus.EventHandlerWrapper;
import com.tmall.wireless.tangram3.eventbus.IEventHandlerReceiver;

import java.util.Map;

public class EventBusReceiveHandler extends DXAbsDinamicDataParser {

    private Map<String, IEventHandlerReceiver> eventHandlerReceiverMap;
    private BusSupport busSupport;

    public EventBusReceiveHandler(BusSupport busSupport, Map<String, IEventHandlerReceiver> eventHandlerReceiverMap) {
        this.busSupport = busSupport;
        this.eventHandlerReceiverMap = eventHandlerReceiverMap;
    }

    @Override
    public Object evalWithArgs(Object[] objects, DXRuntimeContext context) {
        Log.i("EventBusReceiveHandler", "evalWithArgs: ");
        // Only exactly two arguments are accepted, and only the second, the event type, is read;
        // types missing from the map are ignored.
        if (objects != null && objects.length == 2) {
            String type = String.valueOf(objects[1]);
            if (eventHandlerReceiverMap != null && eventHandlerReceiverMap.containsKey(type)) {
                // Each qualifying evaluation builds a new EventHandlerWrapper and passes it to
                // register.
                busSupport.register(new EventHandlerWrapper(type, eventHandlerReceiverMap.get(type)));
            }
        }
        return null;
    }

}
