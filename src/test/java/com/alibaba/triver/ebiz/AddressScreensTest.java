/*
 * Robolectric tests that drive ChooseAddressActivity, AddAddressActivity and SearchAddressActivity
 * end to end against a gateway stub keyed by api name. gateway records every api requested in
 * asked, answers a mapped api with its body, and fails any other api with code 108, all
 * synchronously inside executeAsync. open applies an AppCompat theme before the lifecycle runs.
 * The tests then read outcomes from sent broadcasts, activity result intents, view visibility and
 * the latest alert dialog. tearDown clears the proxy so stubs do not carry over.
 */
package com.alibaba.triver.ebiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.api.ebiz.R;
import com.alibaba.triver.ebiz.utils.AddressUtils;
import com.alibaba.triver.ebiz.utils.DeliverAddrProvider;
import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.model.ResponseDO;
import com.alibaba.triver.kit.api.proxy.INetworkProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {

    /**
     * Api names in request order. JUnit builds a new test instance for each test, so the list
     * starts empty every time. Tests use it to prove that a request was, or was not, made.
     */
    private final List<String> asked = new ArrayList<>();

    /** Answers each api with its body; an api with no body fails with code 108. */
    private void gateway(final Map<String, String> bodies) {
        RVProxy.set(INetworkProxy.class, new INetworkProxy() {
            @Override
            public ResponseDO execute(RequestParams requestParams) {
                return null;
            }

            @Override
            public void executeAsync(RequestParams requestParams, RequestListener requestListener) {
                asked.add(requestParams.api);
                // An api absent from the map gets null and takes the failure branch, so an empty
                // map makes every request fail.
                String body = bodies.get(requestParams.api);
                ResponseDO response = new ResponseDO();
                if (body == null) {
                    response.errorCode = "108";
                    response.errorMsg = "busy";
                    // The failure carries errorMsg "busy" and a body with an empty data object.
                    response.data = "{\"data\":{}}".getBytes(StandardCharsets.UTF_8);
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
        RVProxy.set(INetworkProxy.class, null);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        // The theme is set on the controller's activity before setup(), so it is already in place
        // when onCreate runs.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
        return controller.setup().get();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * One complete POI record. Later assertions expect city "Hangzhou", cityCode equal to the
     * adcode, and lon "120.15" and lat "30.25", the two halves of "location", in that order.
     */
    private static final String POI_WEST_LAKE = "{\"id\":\"B1\",\"name\":\"West Lake\",\"address\":\"Longjing Rd\","
            + "\"adcode\":\"330106\",\"cityname\":\"Hangzhou\",\"adname\":\"Xihu\",\"location\":\"120.15,30.25\"}";

    @Test
    public void chosenSavedAddressIsBroadcastToTheMiniApp() {
        Map<String, String> bodies = new HashMap<>();
        bodies.put("triver.ebiz.address.list",
                "{\"data\":{\"result\":[{\"id\":\"7\",\"name\":\"Li\",\"mobile\":\"13800000000\",\"address\":\"Road 1\"}]}}");
        gateway(bodies);
        ChooseAddressActivity activity = open(ChooseAddressActivity.class, intent(ChooseAddressActivity.class));

        ListView list = activity.findViewById(R.id.delivery_address_list);
        // The test clicks row 1 of the list's adapter to reach the single saved address with id
        // "7".
        View row = list.getAdapter().getView(1, null, new FrameLayout(activity));
        row.performClick();

        // The first broadcast sent by the application carries the chosen address under "address"
        // as an ArriveAddressInfo. The screen is then expected to be finishing.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.taobao.triver.api.taobao.chooseAddress.Broadcast", sent.getAction());
        DeliverAddrProvider.ArriveAddressInfo address =
                (DeliverAddrProvider.ArriveAddressInfo) sent.getSerializableExtra("address");
        assertEquals("7", address.addressid);
        assertEquals("Road 1", address.address);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedInputTipIsLookedUpByIdAndKeptInHistory() {
        Map<String, String> bodies = new HashMap<>();
        bodies.put("triver.ebiz.address.list", "{\"data\":{\"result\":[]}}");
        bodies.put("triver.ebiz.address.inputtips",
                "{\"data\":{\"tips\":[{\"id\":\"B1\",\"name\":\"West Lake\",\"address\":\"Longjing Rd\"}]}}");
        bodies.put("triver.ebiz.poi.id", "{\"data\":{\"pois\":[" + POI_WEST_LAKE + "]}}");
        gateway(bodies);
        ChooseAddressActivity activity = open(ChooseAddressActivity.class, intent(ChooseAddressActivity.class));

        ((EditText) activity.findViewById(R.id.gethome_search_term)).setText("lake");
        ListView keywords = activity.findViewById(R.id.keyword_list_block);
        keywords.getAdapter().getView(0, null, new FrameLayout(activity)).performClick();

        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        DeliverAddrProvider.ArriveAddressInfo address =
                (DeliverAddrProvider.ArriveAddressInfo) sent.getSerializableExtra("address");
        assertEquals("Hangzhou", address.city);
        assertEquals("120.15", address.lon);
        assertEquals("lake", AddressUtils.getSearchRecords(activity, null));
    }

    @Test
    public void failedKeywordSearchShowsTheNetworkError() {
        Map<String, String> bodies = new HashMap<>();
        bodies.put("triver.ebiz.address.list", "{\"data\":{\"result\":[]}}");
        gateway(bodies);
        ChooseAddressActivity activity = open(ChooseAddressActivity.class, intent(ChooseAddressActivity.class));

        EditText search = activity.findViewById(R.id.gethome_search_term);
        search.setText("lake");
        // The search action asks for poi.keyword. That api is not in the map, so the request fails
        // and the network-error view must become visible.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertTrue(asked.contains("triver.ebiz.poi.keyword"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gethome_location_search_net_error).getVisibility());
    }

    @Test
    public void shortMobileNumberIsRefusedBeforeAnyRequest() {
        gateway(new HashMap<String, String>());
        AddAddressActivity activity = open(AddAddressActivity.class, intent(AddAddressActivity.class));

        ((EditText) activity.findViewById(R.id.home_add_address_contact_person_edit)).setText("Zhang San");
        ((EditText) activity.findViewById(R.id.home_add_address_phone_edit)).setText("1380000");
        activity.findViewById(R.id.home_address_book_add_newaddr_btn).performClick();

        assertEquals(activity.getString(R.string.triver_address_input_people_mobile_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(!asked.contains("triver.ebiz.address.add"));
    }

    @Test
    public void newAddressIsSavedAndHandedBack() {
        Map<String, String> bodies = new HashMap<>();
        bodies.put("triver.ebiz.address.add", "{\"data\":{\"addressId\":\"88\"}}");
        gateway(bodies);
        AddAddressActivity activity = open(AddAddressActivity.class, intent(AddAddressActivity.class));

        DeliverAddrProvider.ArriveAddressInfo place = new DeliverAddrProvider.ArriveAddressInfo();
        place.name = "West Lake";
        place.city = "Hangzhou";
        place.lon = "120.15";
        place.lat = "30.25";
        // This intent has the same shape as SearchAddressActivity's result: the place under
        // "deliverSearch". receiveResult delivers it to the screen as the answer to the search
        // intent it started, and the location label then shows the place name.
        Intent picked = new Intent().putExtra("deliverSearch", place);
        activity.findViewById(R.id.home_add_address_select_loc).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchAddressActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, picked);
        assertEquals("West Lake", ((TextView) activity.findViewById(R.id.home_add_address_select_loc)).getText().toString());

        ((EditText) activity.findViewById(R.id.home_add_address_contact_person_edit)).setText("Zhang San");
        ((EditText) activity.findViewById(R.id.home_add_address_phone_edit)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.home_add_address_detail_bc_edit)).setText("No. 1");
        activity.findViewById(R.id.home_address_book_add_newaddr_btn).performClick();

        // The saved result merges three sources: addressid "88" from the add answer, the name from
        // the contact field, and lon from the picked place.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DeliverAddrProvider.ArriveAddressInfo saved = (DeliverAddrProvider.ArriveAddressInfo)
                shadowOf(activity).getResultIntent().getSerializableExtra("deliverAddress");
        assertEquals("88", saved.addressid);
        assertEquals("Zhang San", saved.name);
        assertEquals("120.15", saved.lon);
    }

    @Test
    public void nearbyPlaceIsHandedBackWithItsCityAndPoint() {
        Map<String, String> bodies = new HashMap<>();
        // The nearby answer has two POIs. The first (Here) is expected in the current-location
        // header at adapter position 0. The second (West Lake) is at position 1, and clicking it
        // returns its city, adcode as cityCode, and lat taken from "120.15,30.25".
        bodies.put("triver.ebiz.poi.nearby", "{\"data\":{\"pois\":[{\"id\":\"B0\",\"name\":\"Here\",\"address\":\"Street 0\"},"
                + POI_WEST_LAKE + "]}}");
        gateway(bodies);
        // The point and city come in as intent extras, so no location fix is involved in this
        // test.
        Intent start = intent(SearchAddressActivity.class)
                .putExtra("search_address_lon", 120.1).putExtra("search_address_lat", 30.2)
                .putExtra("search_address_city", "Hangzhou");
        SearchAddressActivity activity = open(SearchAddressActivity.class, start);

        ListView nearby = activity.findViewById(R.id.gethome_nearby_address_content);
        View header = nearby.getAdapter().getView(0, null, nearby);
        assertEquals("Here", ((TextView) header.findViewById(R.id.gethome_cur_location_address_name)).getText().toString());
        nearby.getAdapter().getView(1, null, new FrameLayout(activity)).performClick();

        DeliverAddrProvider.ArriveAddressInfo picked = (DeliverAddrProvider.ArriveAddressInfo)
                shadowOf(activity).getResultIntent().getSerializableExtra("deliverSearch");
        assertEquals("Hangzhou", picked.city);
        assertEquals("330106", picked.cityCode);
        assertEquals("30.25", picked.lat);
    }

    @Test
    public void cachedFixOfTheOnlyProviderLoadsTheNearbyPlaces() {
        Map<String, String> bodies = new HashMap<>();
        bodies.put("triver.ebiz.poi.nearby", "{\"data\":{\"pois\":[{\"id\":\"B0\",\"name\":\"Here\",\"address\":\"Street 0\"},"
                + POI_WEST_LAKE + "]}}");
        gateway(bodies);
        // Fine-location permission is granted, the network provider is disabled, and GPS holds a
        // last-known fix. The screen is expected to use that cached fix to request poi.nearby.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        SearchAddressActivity activity = open(SearchAddressActivity.class, intent(SearchAddressActivity.class));

        ListView nearby = activity.findViewById(R.id.gethome_nearby_address_content);
        View header = nearby.getAdapter().getView(0, null, nearby);
        assertEquals("Here", ((TextView) header.findViewById(R.id.gethome_cur_location_address_name)).getText().toString());
    }

    @Test
    public void failedNearbySearchShowsTheSecondError() {
        // With an empty map poi.nearby fails. The home_location_on view must be gone and the
        // home_location_error2 view visible.
        gateway(new HashMap<String, String>());
        Intent start = intent(SearchAddressActivity.class)
                .putExtra("search_address_lon", 120.1).putExtra("search_address_lat", 30.2)
                .putExtra("search_address_city", "Hangzhou");
        SearchAddressActivity activity = open(SearchAddressActivity.class, start);

        assertEquals(View.GONE, activity.findViewById(R.id.home_location_on).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_location_error2).getVisibility());
    }
}
