/*
 * Robolectric tests for the delivery-address list. They cover the DeliverAddrBiz list request, run
 * against a network stub, and the row rendering and clicks of DeliverAddrAdapter and
 * KeyWordSearchAdapter. gateway installs an INetworkProxy through RVProxy that calls the listener
 * before executeAsync returns, so load can read the outcome as soon as execute() comes back.
 * tearDown removes that proxy after every test. View tests build a plain Activity for resources
 * and inflate rows through getView with a throwaway FrameLayout parent.
 */
package com.alibaba.triver.ebiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.api.ebiz.R;
import com.alibaba.triver.ebiz.adapter.DeliverAddrAdapter;
import com.alibaba.triver.ebiz.adapter.KeyWordSearchAdapter;
import com.alibaba.triver.ebiz.model.DeliverAddrInfo;
import com.alibaba.triver.ebiz.model.SearchTipsData;
import com.alibaba.triver.ebiz.model.WlcPoiNearbyInfo;
import com.alibaba.triver.ebiz.request.DeliverAddrBiz;
import com.alibaba.triver.ebiz.request.DeliverAddrListReq;
import com.alibaba.triver.ebiz.request.DeliverAddrListRspData;
import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.model.ResponseDO;
import com.alibaba.triver.kit.api.network.CommonListener;
import com.alibaba.triver.kit.api.proxy.INetworkProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressListTest {

    /** Answers every request with this body, or fails with code 108 when it is null. */
    private static void gateway(final String body) {
        // The stub runs the listener on the calling thread, inside executeAsync, so results are
        // already in place when the caller's request returns.
        RVProxy.set(INetworkProxy.class, new INetworkProxy() {
            @Override
            public ResponseDO execute(RequestParams requestParams) {
                // The blocking path just returns null; these tests answer only through
                // executeAsync.
                return null;
            }

            @Override
            public void executeAsync(RequestParams requestParams, RequestListener requestListener) {
                ResponseDO response = new ResponseDO();
                if (body == null) {
                    response.errorCode = "108";
                    // The failure body nests "reason" under "data".
                    // refusedListHandsBackTheAnswersData expects that inner object, with reason
                    // "busy", to reach onFailure as its JSONObject argument.
                    response.data = "{\"data\":{\"reason\":\"busy\"}}".getBytes(StandardCharsets.UTF_8);
                    requestListener.onFailure(response);
                } else {
                    response.success = true;
                    response.data = body.getBytes(StandardCharsets.UTF_8);
                    requestListener.onSuccess(response);
                }
            }
        });
    }

    @After
    public void tearDown() {
        // Clearing the proxy stops one test's stub from answering requests made by a later test.
        RVProxy.set(INetworkProxy.class, null);
    }

    private static Object[] load(DeliverAddrListReq req) {
        // Slot 0 takes the success result and slot 1 the failure JSON, and the slot not reached
        // stays null. An array is used because the anonymous listener can only capture an
        // effectively final local. Reading it right after execute() works only because gateway
        // answers synchronously.
        final Object[] answer = new Object[2];
        new DeliverAddrBiz(req, new CommonListener<DeliverAddrListRspData, JSONObject>() {
            @Override
            public void onSuccess(DeliverAddrListRspData result) {
                answer[0] = result;
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, JSONObject result) {
                answer[1] = result;
            }
        }).execute();
        return answer;
    }

    @Test
    public void addressListIsReadFromTheAnswersData() {
        // The single element of data.result becomes one DeliverAddrInfo, so the list has size 1
        // and its address is "Road 1".
        gateway("{\"data\":{\"result\":[{\"id\":\"7\",\"name\":\"Li\",\"mobile\":\"138\",\"address\":\"Road 1\"}]}}");
        DeliverAddrListRspData data = (DeliverAddrListRspData) load(new DeliverAddrListReq("3000", null))[0];
        assertEquals(1, data.result.size());
        assertEquals("Road 1", data.result.get(0).getAddress());
    }

    @Test
    public void refusedListHandsBackTheAnswersData() {
        gateway(null);
        Object[] answer = load(new DeliverAddrListReq("3000", null));
        // A null slot 0 shows that onSuccess never ran on the failure path.
        assertNull(answer[0]);
        assertEquals("busy", ((JSONObject) answer[1]).getString("reason"));
    }

    @Test
    public void homeAddressRowIsShownSelected() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeliverAddrAdapter adapter = new DeliverAddrAdapter(activity, null);
        List<DeliverAddrInfo> list = new ArrayList<>();
        for (String id : new String[] {"1", "2"}) {
            DeliverAddrInfo info = new DeliverAddrInfo();
            info.setId(id);
            info.setName("N" + id);
            info.setAddress("A" + id);
            list.add(info);
        }
        // The home id is set before the data. The row with id "2" sits at position 1, so
        // getView(1) is expected in the selected colour and getView(0) in plain white
        // (0xFFFFFFFF).
        adapter.setHomeAddressId("2");
        adapter.setData(list);
        FrameLayout parent = new FrameLayout(activity);
        View home = adapter.getView(1, null, parent);
        View other = adapter.getView(0, null, parent);
        assertEquals(activity.getResources().getColor(R.color.triver_address_list_item_select_bg),
                ((ColorDrawable) home.getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) other.getBackground()).getColor());
    }

    @Test
    public void recycledRowKeepsItsAddressWhenAnotherRowIsPicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener's methods are empty; this test only reads the row's text views.
        DeliverAddrAdapter adapter = new DeliverAddrAdapter(activity, new DeliverAddrAdapter.OnAddressOptionListener() {
            @Override
            public void onAddressSelected(DeliverAddrInfo info, int position) {
            }

            @Override
            public void onAddressLongClick(DeliverAddrInfo info) {
            }
        });
        List<DeliverAddrInfo> list = new ArrayList<>();
        for (String id : new String[] {"1", "2", "3"}) {
            DeliverAddrInfo info = new DeliverAddrInfo();
            info.setId(id);
            info.setName("N" + id);
            info.setAddress("A" + id);
            list.add(info);
        }
        adapter.setData(list);
        FrameLayout parent = new FrameLayout(activity);
        // Row 0 is clicked and then handed back as convertView for position 1, so it now shows
        // N2/A2. Clicking a fresh row at position 2 afterwards must not rewrite the recycled view,
        // which is why N2 and A2 are still expected.
        View row = adapter.getView(0, null, parent);
        row.performClick();
        adapter.getView(1, row, parent);
        adapter.getView(2, null, parent).performClick();
        assertEquals("N2", ((TextView) row.findViewById(R.id.delivery_address_name)).getText().toString());
        assertEquals("A2", ((TextView) row.findViewById(R.id.delivery_address_location)).getText().toString());
    }

    @Test
    public void inputTipsBecomeSearchRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array carries the isTips flag out of the anonymous listener.
        final boolean[] tips = new boolean[1];
        KeyWordSearchAdapter adapter = new KeyWordSearchAdapter(activity, new KeyWordSearchAdapter.OnAddressOptionListener() {
            @Override
            public void onItemClick(WlcPoiNearbyInfo info, int position, boolean isTips) {
                tips[0] = isTips;
            }

            @Override
            public void onItemLongClick(WlcPoiNearbyInfo info) {
            }
        });
        SearchTipsData tip = new SearchTipsData();
        tip.id = "B0";
        tip.name = "West Lake";
        tip.address = "Hangzhou";
        tip.location = "120.1,30.2";
        // One tip becomes row 0. Its name fills the name view, getItem(0) carries the "120.1,30.2"
        // location through to the item, and the click reports isTips as true.
        adapter.setTipsData(Collections.singletonList(tip));

        View row = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("West Lake", ((TextView) row.findViewById(R.id.keyword_search_item_name)).getText().toString());
        assertEquals("120.1,30.2", adapter.getItem(0).getLocation());
        row.performClick();
        assertEquals(true, tips[0]);
    }
}
