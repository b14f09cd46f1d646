/*
 * Binds Dinamic event names to event ids and turns each Dinamic view event into a DynamicEvent.
 * For each registered name, a handler packs the view, parameters, source data and Dinamic context
 * into a DynamicParam. It then picks an event center by namespace or by the view's context, posts
 * the event, and records a click for tracking.
 */
package com.taobao.android.bifrost.event.dinamic;

import android.content.Context;
import androidx.appcompat.widget.TintContextWrapper;
import android.text.TextUtils;
import android.view.View;

import com.taobao.android.bifrost.event.CmtDinamicEventHandler;
import com.taobao.android.bifrost.event.EventCenterCluster;
import com.taobao.android.bifrost.event.EventCenterHelper;
import com.taobao.android.bifrost.util.UTUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CmtDynamicEventRegister
{
    public static HashMap<Integer, String> events = new HashMap<Integer, String>();

    public static void initEvent(HashMap<Integer, String> ievents)
    {
        // New entries merge into the static map and the loop walks the whole merged map, so each
        // call also re-registers handlers for names added by earlier calls; a repeated id replaces
        // its earlier name.
        events.putAll(ievents);
        Set<Integer> keys = events.keySet();
        Iterator<Integer> ites = keys.iterator();
        while (ites.hasNext())
        {
            // Copied into a final local so each anonymous handler keeps its own id, later stored
            // in DynamicParam.eventId because DynamicEvent always reports the common id.
            final int key = ites.next();
            EventCenterHelper.registerDinamic(events.get(key), new CmtDinamicEventHandler()
            {

                @Override
                public void handleEvent(View view, Object params)
                {

                }

                @Override
                public void handleEvent(View view, String event, Object params, Object data, Object dinamicContext)
                {
                    // Delegates with a null viewParams list, so both entry points share the same
                    // posting logic.
                    handleEvent(view, event, params, data, dinamicContext, null);
                }

                @SuppressWarnings({ "rawtypes", "unchecked" })
                @Override
                public void handleEvent(View view, String event, Object params, Object data, Object dinamicContext, ArrayList viewParams)
                {
                    if (view == null || view.getContext() == null)
                    {
                        return;
                    }

                    DynamicParam dp = new DynamicParam();
                    dp.data = params;
                    dp.org = data;
                    dp.eventId = key;
                    if (dinamicContext instanceof DinamicContext)
                    {
                        dp.dinamicContext = (DinamicContext)dinamicContext;
                    }
                    dp.view = view;
                    Context c = view.getContext();
                    if (c instanceof TintContextWrapper)
                    {
                        // Views created through AppCompat may carry a TintContextWrapper;
                        // unwrapping it makes the event center lookup use the underlying context
                        // instead of the wrapper.
                        c = ((TintContextWrapper)c).getBaseContext();
                    }
                    // With no Dinamic context or an empty namespace, the event goes to the
                    // context's center; otherwise it goes to the namespace's center.
                    if (dp.dinamicContext == null || TextUtils.isEmpty(dp.dinamicContext.mNameSpace)){
                        EventCenterCluster.getInstance(c).postEvent(new DynamicEvent(dp));
                    }else{
                        EventCenterCluster.getInstance(dp.dinamicContext.mNameSpace).postEvent(new DynamicEvent(dp));
                    }
                    if (dp.dinamicContext != null)
                    {
                        UTUtils.clickDynamicTrack(params, dp.dinamicContext.mPageName);
                    }

                }

                @Override
                public void handleCmtEvent(View view, Map<String, String> params)
                {

                }
            });

        }
    }
}
