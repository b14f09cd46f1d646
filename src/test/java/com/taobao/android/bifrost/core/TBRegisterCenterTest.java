/*
 * Checks what TBRegisterCenter.init registers with the shared register center for dynamic
 * templates: an open-url event handler in the "bifrost" namespace and a CMYTextView view
 * constructor. The first test subscribes to the open-url event on the application's event center
 * and fires the handler with a click payload. It expects exactly one URL to arrive, unchanged. The
 * second test builds a fresh text view and binds only the cText attribute, expecting that value to
 * be its whole text.
 */
package com.taobao.android.bifrost.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.component.CMYTextView;
import com.taobao.android.bifrost.event.EventCenterCluster;
import com.taobao.android.bifrost.event.EventDefs;
import com.taobao.android.bifrost.event.EventResult;
import com.taobao.android.bifrost.event.EventSubscriber;
import com.taobao.android.bifrost.event.OpenUrlEvent;
import com.taobao.android.bifrost.event.ThreadMode;
import com.taobao.android.dinamic.DRegisterCenter;
import com.taobao.android.dinamic.dinamic.AbsDinamicEventHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TBRegisterCenterTest {

    @Test
    public void theOpenUrlTemplateEventReachesTheViewsEventCenterAsAnOpenUrlEvent() {
        TBRegisterCenter.init();
        // init must run before any lookup; the constructor found under "CMYTextView" must be a
        // CMYTextView so the second test can cast it.
        assertTrue(DRegisterCenter.shareCenter().getViewConstructor("CMYTextView") instanceof CMYTextView);

        Context context = RuntimeEnvironment.getApplication();
        final List<String> urls = new ArrayList<String>();
        // The subscriber asks for delivery on the posting thread, because the assertions read the
        // urls list right after the handler call returns, with no waiting.
        EventCenterCluster.getInstance(context).register(EventDefs.EVENT_ID_OPENURL, new EventSubscriber<OpenUrlEvent>() {
            @Override
            public ThreadMode getThreadMode() {
                return ThreadMode.CurrentThread;
            }

            @Override
            public EventResult handleEvent(OpenUrlEvent event) {
                urls.add(event.url);
                return EventResult.SUCCESS;
            }
        });
        // The payload is a one-element array whose object carries the URL under targetUrl, the
        // shape the handler is expected to read.
        JSONObject click = new JSONObject();
        click.put("targetUrl", "https://example.invalid/post/7");
        JSONArray eventData = new JSONArray();
        eventData.add(click);

        AbsDinamicEventHandler handler = DRegisterCenter.shareCenter().getEventHandler("bifrost", "open_url");
        // Only a plain view, the event name and the data are given; the remaining arguments are
        // null.
        handler.handleEvent(new View(context), "open_url", eventData, null, null, null);

        assertEquals(1, urls.size());
        assertEquals("https://example.invalid/post/7", urls.get(0));
    }

    @Test
    public void theTextViewWithAPrefixAndNoTextShowsThePrefixAlone() {
        TBRegisterCenter.init();
        CMYTextView constructor = (CMYTextView) DRegisterCenter.shareCenter().getViewConstructor("CMYTextView");
        View view = constructor.initializeView("CMYTextView", RuntimeEnvironment.getApplication(), null);
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("cText", "Tip:");

        // The list of changed attribute names is empty and no params are given; the view must
        // still show the cText value as its full text.
        constructor.setAttributes(view, attributes, new ArrayList<String>(), null);

        assertEquals("Tip:", ((TextView) view).getText().toString());
    }
}
