/*
 * Registers this module's view constructors and its "open_url" event handler with the shared
 * Dinamic register center, guarded by the isInited flag. When no handler is supplied, as for
 * "open_url", the registered handler builds a DynamicParam from the event and reads "targetUrl"
 * from its data map. With a namespace, it posts an OpenUrlEvent to that namespace's event center.
 * Without one, it posts a DynamicEvent and an OpenUrlEvent to the view's context. It then records
 * a click whenever a DinamicContext is present.
 */
package com.taobao.android.bifrost.core;

import android.content.Context;
import androidx.appcompat.widget.TintContextWrapper;
import android.text.TextUtils;
import android.view.View;

import com.taobao.android.bifrost.component.CMYAPNGViewAdvancedConstructor;
import com.taobao.android.bifrost.component.CMYNodeTextViewConstructor;
import com.taobao.android.bifrost.component.CMYNoteTextViewConstructor;
import com.taobao.android.bifrost.component.CMYTextView;
import com.taobao.android.bifrost.component.CMYVideoViewConstructor;
import com.taobao.android.bifrost.component.TImageViewConstructor;
import com.taobao.android.bifrost.event.EventCenterCluster;
import com.taobao.android.bifrost.event.OpenUrlEvent;
import com.taobao.android.bifrost.event.dinamic.DinamicContext;
import com.taobao.android.bifrost.event.dinamic.DynamicEvent;
import com.taobao.android.bifrost.event.dinamic.DynamicParam;
import com.taobao.android.bifrost.util.UTUtils;
import com.taobao.android.dinamic.DRegisterCenter;
import com.taobao.android.dinamic.dinamic.AbsDinamicEventHandler;
import com.taobao.android.dinamic.dinamic.DinamicViewAdvancedConstructor;
import com.taobao.android.dinamic.exception.DinamicException;

import java.util.ArrayList;
import java.util.Map;

public class TBRegisterCenter {

    /**
     * Key read from the event's data map to find the URL for the OpenUrlEvent.
     */
    private static String FIELD_TARGET_URL = "targetUrl";

    /**
     * DinamicException is caught and printed, so one failed registration does not stop the others
     * in init().
     */
    public static void registerViewConstructor(String identifier, DinamicViewAdvancedConstructor viewConstructor) {
        try {
            DRegisterCenter.shareCenter().registerViewConstructor(identifier, viewConstructor);
        } catch (DinamicException e) {
            e.printStackTrace();
        }
    }


    private static void registerEventHandler(String eventType, final AbsDinamicEventHandler handler) {
        try {
            // The framework callback is wrapped, so a supplied handler receives only the view and
            // event data, and the other arguments are dropped.
            DRegisterCenter.shareCenter().registerEventHandler(eventType, new AbsDinamicEventHandler() {
                @Override
                public void handleEvent(View view, String eventType, Object eventData, Object org, Object dinamicContext, ArrayList viewParams) {
                    if (handler != null) {
                        handler.handleEvent(view, eventData);
                    } else {
                        DynamicParam param = new DynamicParam();
                        param.data = eventData;
                        param.org = org;
                        if (dinamicContext instanceof DinamicContext) {
                            param.dinamicContext = (DinamicContext) dinamicContext;
                        }
                        Map<String, String> params = param.getDataMap();
                        String targetUrl = null;
                        // Without a "targetUrl" entry, the OpenUrlEvent is posted with a null URL.
                        if (params.containsKey(FIELD_TARGET_URL)) {
                            targetUrl = params.get(FIELD_TARGET_URL);
                        }
                        Context context = view.getContext();
                        // The TintContextWrapper that appcompat puts around a view's context is
                        // unwrapped, so the event center is looked up by the underlying context.
                        if (context instanceof TintContextWrapper) {
                            context = ((TintContextWrapper) context).getBaseContext();
                        }
                        // Example: with mNameSpace "feed", only an OpenUrlEvent goes to the "feed"
                        // center, and no DynamicEvent is posted.
                        if (param.dinamicContext != null && !TextUtils.isEmpty(param.dinamicContext.mNameSpace)) {
                            EventCenterCluster.getInstance(param.dinamicContext.mNameSpace).postEvent(new OpenUrlEvent(targetUrl));
                        } else {
                            // Without a namespace, both events go to the view's context: the
                            // DynamicEvent through its center and the OpenUrlEvent through the
                            // static post.
                            EventCenterCluster.getInstance(context).postEvent(new DynamicEvent(param));
                            EventCenterCluster.post(context, new OpenUrlEvent(targetUrl));
                        }
                        // The click is tracked on both posting paths, but only when a
                        // DinamicContext was passed in.
                        if (param.dinamicContext != null) {
                            UTUtils.clickDynamicTrack(eventData, param.dinamicContext.mPageName);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    static boolean isInited = false;
    public static void init() {
        if (!isInited) {
            registerEventHandler("open_url", null);
            registerViewConstructor("CMYAPNGView", new CMYAPNGViewAdvancedConstructor());
            registerViewConstructor("TImageView", new TImageViewConstructor());
            registerViewConstructor("CMYTopicTextView", new CMYNoteTextViewConstructor());
            registerViewConstructor("CMYVideoView", new CMYVideoViewConstructor());
            registerViewConstructor("CMYTextView", new CMYTextView());
            registerViewConstructor("CMYNodeTextView", new CMYNodeTextViewConstructor());
            // The flag is set after all registrations. Because their errors are caught, it is set
            // even if some of them failed, so a later init() does not retry.
            isInited = true;
        }
    }

}
