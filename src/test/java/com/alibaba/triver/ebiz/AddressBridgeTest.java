/*
 * Runs the chooseAddress bridge call end to end under Robolectric. A NativeBridge call comes from
 * a proxied Page, the grant is checked through AuthenticationProxy, ChooseAddressActivity starts,
 * and its answer returns to the caller. setUp prepares a file-backed gateway answer, the
 * launcher's registrations, a logged-in account and empty key-value storage. Each test sets the
 * user's grant, calls the action and, where a screen opens, builds it from the started intent.
 */
package com.alibaba.triver.ebiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.engine.api.bridge.NativeBridge;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.permission.api.proxy.AuthenticationProxy;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.api.ebiz.R;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;
import com.talvario.test.MainLooperWait;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A mini-app page's chooseAddress call, through the manifests the launcher registers. */
@RunWith(RobolectricTestRunner.class)
public class AddressBridgeTest {

    /**
     * Every result the bridge passes to a call's callback, in arrival order; tests read the first.
     */
    private final List<JSONObject> answers = new ArrayList<>();
    /**
     * Host activity that the page context hands out; activities the bridge starts are recorded on
     * it and read from there.
     */
    private Activity miniApp;
    private Page page;

    @Rule
    public TemporaryFolder gateway = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // the gateway's answer to the address list: the user's three addresses
        Files.write(new File(gateway.getRoot(), "triver.ebiz.address.list_1.0.json").toPath(), ("{\"ret\":[\"SUCCESS::ok\"],"
                + "\"data\":{\"result\":[{\"id\":\"7\",\"name\":\"Li\",\"mobile\":\"13800000000\",\"address\":\"Road 1\"},"
                + "{\"id\":\"8\",\"name\":\"Wang\",\"mobile\":\"13900000000\",\"address\":\"Road 2\"},"
                + "{\"id\":\"9\",\"name\":\"Zhao\",\"mobile\":\"13700000000\",\"address\":\"Road 3\"}]}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", gateway.getRoot().getPath());
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
        // The account service reports user u1 as logged in for any app, and the storage proxy
        // finds nothing under any key.
        RVProxy.set(RVAccountService.class, new RVAccountService() {
            @Override
            public boolean isLogin(App app) {
                return true;
            }

            @Override
            public String getUserId(App app) {
                return "u1";
            }
        });
        RVProxy.set(KVStorageProxy.class, new KVStorageProxy() {
            @Override
            public String getString(String appId, String key) {
                return null;
            }

            @Override
            public void remove(String appId, String key) {
            }
        });
        miniApp = Robolectric.buildActivity(Activity.class).setup().get();
        page = page(app());
    }

    @After
    public void tearDown() {
        // Every proxy this class set is cleared and the property removed, so later tests in the
        // same process do not inherit them.
        RVProxy.set(AuthenticationProxy.class, null);
        System.clearProperty("mtopsdk.answers.dir");
        RVProxy.set(KVStorageProxy.class, null);
        RVProxy.set(RVAccountService.class, null);
    }

    private void userGrantsAddresses(final boolean granted) {
        // The answer maps scope.addressList to the given flag, whichever user, app or page asks.
        RVProxy.set(AuthenticationProxy.class, (userId, appId, appModel, app, page) ->
                Collections.singletonMap("scope.addressList", granted));
    }

    private App app() {
        final AppModel model = new AppModel();
        model.setAppId("3000000001");
        AppInfoModel info = new AppInfoModel();
        info.setAppId("3000000001");
        info.setAppKey("k1");
        model.setAppInfoModel(info);
        // getData returns the AppModel only when asked for AppModel.class; other boolean methods
        // give false and the rest null.
        return (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getAppId":
                    return "3000000001";
                case "getData":
                    return args[0] == AppModel.class ? model : null;
                case "toString":
                    return "app";
                default:
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
        });
    }

    private Page page(final App app) {
        final PageContext context = (PageContext) Proxy.newProxyInstance(PageContext.class.getClassLoader(),
                new Class<?>[] {PageContext.class}, (proxy, method, args) -> "getActivity".equals(method.getName()) ? miniApp : null);
        // Methods returning long give 1 and boolean ones false. A proxy that returns null for a
        // primitive return type throws NullPointerException on unboxing.
        return (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class<?>[] {Page.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getApp":
                    return app;
                case "getPageContext":
                    return context;
                case "toString":
                    return "page-1";
                default:
                    return method.getReturnType() == boolean.class ? Boolean.FALSE
                            : method.getReturnType() == long.class ? 1L : null;
            }
        });
    }

    /** Calls the action as a page does and lets the background check and the main thread run. */
    private Intent call(String name, JSONObject params) throws InterruptedException {
        // Each call gets a fresh id from generateUniqueId and names this page as its node, so the
        // bridge reaches the App, its AppModel and the activity through the proxies.
        NativeCallContext context = new NativeCallContext.Builder().name(name).params(params).node(page)
                .id(String.valueOf(NativeCallContext.generateUniqueId())).build();
        new NativeBridge().sendToNative(context, (result, keepCallback) -> answers.add(result), true);
        // Polls up to 250 times with 20 ms sleeps, about five seconds, running the main looper
        // each time. It stops at the first started activity or the first answer and returns the
        // intent, or null.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(miniApp).getNextStartedActivity();
            if (started != null || !answers.isEmpty()) {
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void chooseAddressOpensTheAddressScreenAndAnswersWithTheChosenAddress() throws Exception {
        userGrantsAddresses(true);
        JSONObject params = new JSONObject();
        params.put("addAddress", "hide");

        Intent started = call("tb.chooseAddress", params);

        assertNotNull(started);
        assertEquals(ChooseAddressActivity.class.getName(), started.getComponent().getClassName());
        // addAddress "hide" must turn the add-address option off, while the search option stays
        // on.
        assertFalse(started.getBooleanExtra("showAddAddress", true));
        assertTrue(started.getBooleanExtra("showSearchAddress", false));
        ChooseAddressActivity screen = open(started);
        ListView list = screen.findViewById(R.id.delivery_address_list);
        // The three addresses in the gateway file must yield four list rows; the test waits up to
        // 5000 ms for that count.
        MainLooperWait.idleUntil(5000, () -> list.getAdapter().getCount() == 4);
        assertEquals(4, list.getAdapter().getCount());
        // Row 3, the last of four, is built and clicked. It must answer once with the third
        // gateway entry, mapping name to name, mobile to telNumber and address to detailInfo.
        list.getAdapter().getView(3, null, new FrameLayout(screen)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        assertEquals("Zhao", answers.get(0).getString("name"));
        assertEquals("13700000000", answers.get(0).getString("telNumber"));
        assertEquals("Road 3", answers.get(0).getString("detailInfo"));
    }

    @Test
    public void aKeywordSearchThatMeetsTheNetworkErrorShowsTheErrorState() throws Exception {
        userGrantsAddresses(true);
        ChooseAddressActivity screen = open(call("tb.chooseAddress", new JSONObject()));
        EditText search = screen.findViewById(R.id.gethome_search_term);
        search.setText("lake");

        // no answer for the keyword search: the gateway's network error, with no body
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The error view is looked up after the search starts and polled for up to 5000 ms until
        // it shows.
        View netError = screen.findViewById(R.id.gethome_location_search_net_error);
        MainLooperWait.idleUntil(5000, () -> netError.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, netError.getVisibility());
    }

    private static ChooseAddressActivity open(Intent started) {
        ActivityController<ChooseAddressActivity> controller = Robolectric.buildActivity(ChooseAddressActivity.class, started);
        // setTheme runs before setup, so the AppCompat theme is already in place when the activity
        // is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
        return controller.setup().get();
    }

    @Test
    public void withoutTheUsersGrantTheScreenStaysClosedAndTheCallIsRefused() throws Exception {
        userGrantsAddresses(false);

        // This call uses the action name without the tb. prefix. With the grant refused, no
        // activity may start, and the first answer must carry error 10.
        Intent started = call("chooseAddress", new JSONObject());

        assertNull(started);
        assertEquals(10, answers.get(0).getIntValue("error"));
    }

    @Test
    public void anUnknownChoiceValueIsRefusedBeforeTheScreenOpens() throws Exception {
        userGrantsAddresses(true);
        JSONObject params = new JSONObject();
        // With an unrecognised locateAddress value, the call must be answered with error 2 before
        // any activity starts.
        params.put("locateAddress", "maybe");

        Intent started = call("tb.chooseAddress", params);

        assertNull(started);
        assertEquals(2, answers.get(0).getIntValue("error"));
    }
}
