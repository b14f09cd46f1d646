/*
 * Adapts Dinamic view events into subclass callbacks that receive a flat string map. The event
 * payload is read as a list, its first element as a JSONObject, and each entry's value is turned
 * into a string. The two-argument event goes to the abstract handleCmtEvent, and the six-argument
 * event goes to an overridable handleCmtEvent. The five-argument event is passed to the base class
 * unchanged.
 */
package com.taobao.android.bifrost.event;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamic.dinamic.AbsDinamicEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class CmtDinamicEventHandler extends AbsDinamicEventHandler {
    @Override
    public void handleEvent(View view, Object object) {
        Map<String, String> dataMap = getDataMap(object);
        handleCmtEvent(view,dataMap);
    }

    @Override
    public void handleEvent(View view, String identifier, Object eventData, Object templateData, Object disListener) {
        super.handleEvent(view, identifier, eventData, templateData, disListener);
    }

    @Override
    public void handleEvent(View view, String identifier, Object eventData, Object templateData, Object disListener, ArrayList viewArray) {
        Map<String, String> dataMap = getDataMap(eventData);
        handleCmtEvent(view,identifier,dataMap,templateData,disListener,viewArray);
    }

    /**
     * Returns an empty map when the payload is not a list or the list is empty. Only the first
     * element is read, and it must be a JSONObject or the cast throws ClassCastException.
     */
    private Map<String, String> getDataMap(Object object) {
        Map<String, String> dataMap = new HashMap<String, String>();

        if (object instanceof List<?> && ((List<?>) object).size() != 0) {
            Object temp = ((List<?>) object).get(0);
            JSONObject jsonObject = (JSONObject) temp;
            Set<Map.Entry<String, Object>> jEntrySet = jsonObject.entrySet();
            if (jEntrySet != null) {
                Iterator<Map.Entry<String, Object>> jIterator = jEntrySet.iterator();
                if (jIterator != null) {
                    while (jIterator.hasNext()) {
                        Map.Entry<String, Object> next = jIterator.next();
                        String key = next.getKey();
                        // A null value is stored as the text "null", so the resulting map never
                        // holds a null value.
                        String value = next.getValue() == null ? "null" : next.getValue().toString();
                        dataMap.put(key, value);

                    }
                }
            }
        }
        return dataMap;
    }


    /**
     * Subclasses must implement this; it receives the map built from the two-argument handleEvent
     * payload.
     */
    public abstract void handleCmtEvent(View view, Map<String, String> map);


    /**
     * Does nothing by default, so six-argument events are dropped unless a subclass overrides
     * this.
     */
    public void handleCmtEvent(View view, String identifier, Map<String, String> params, Object templateData, Object disListener, ArrayList viewArray) {

    }
}
