/*
 * Drives both scope settings renderers against stubbed platform services. Executor tasks run
 * inline, the account is logged in as u1, and storage returns nothing. The authentication stub
 * reports one granted scope, scope.camera, and records each state write in written. Each test
 * loads a renderer for a proxy page of app 3000000001, waits for one row showing the camera
 * scope's name, flips it, and expects exactly one write with granted false after onPause.
 */
package com.alibaba.triver.support.ui.auth.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.permission.api.proxy.AuthenticationProxy;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.triver.support.ui.R;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;
import com.talvario.test.MainLooperWait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The scope settings page of a mini app, old and new renderer: lists the app's scopes, and a switch change is written. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeSettingRenderTest {

    /**
     * Holds writes as userId/appId/scope=granted; only setPermissionState fills it.
     */
    private final List<String> written = new ArrayList<>();
    private Activity activity;
    private Page page;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
        // Every executor type gets the same inline executor, so background loading runs on the
        // calling thread.
        RVProxy.set(RVExecutorService.class, type -> Runnable::run);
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
        // Storage answers null for every key and ignores removals, so nothing saved is read back.
        RVProxy.set(KVStorageProxy.class, new KVStorageProxy() {
            @Override
            public String getString(String appId, String key) {
                return null;
            }

            @Override
            public void remove(String appId, String key) {
            }
        });
        RVProxy.set(AuthenticationProxy.class, new AuthenticationProxy() {
            @Override
            public Map<String, Boolean> getAllPermissions(String userId, String appId, AppModel appModel, App app, Page page) {
                // One scope that is already granted, so switching it leads to a write of false.
                return Collections.singletonMap("scope.camera", true);
            }

            @Override
            public void setPermissionState(String userId, String appId, App app, String scope, String pluginId, boolean granted) {
                written.add(userId + "/" + appId + "/" + scope + "=" + granted);
            }
        });
        // Robolectric's setup drives the activity through its start-up lifecycle before its
        // context is used for views.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = page(app());
    }

    @After
    public void tearDown() {
        // Clears every stub set in setUp so none carries into other tests.
        RVProxy.set(AuthenticationProxy.class, null);
        RVProxy.set(KVStorageProxy.class, null);
        RVProxy.set(RVAccountService.class, null);
        RVProxy.set(RVExecutorService.class, null);
    }

    /**
     * The model is returned for getData(AppModel.class) and carries app id 3000000001 and app key
     * k1 on its info model; other methods get FALSE or null.
     */
    private App app() {
        final AppModel model = new AppModel();
        model.setAppId("3000000001");
        AppInfoModel info = new AppInfoModel();
        info.setAppId("3000000001");
        info.setAppKey("k1");
        model.setAppInfoModel(info);
        return (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getAppId":
                    return "3000000001";
                case "getData":
                    return args[0] == AppModel.class ? model : null;
                default:
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
        });
    }

    /**
     * Long-returning methods get 1 so unboxing does not fail, and getApp returns the given app.
     */
    private Page page(final App app) {
        return (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class<?>[] {Page.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getApp":
                    return app;
                default:
                    return method.getReturnType() == boolean.class ? Boolean.FALSE
                            : method.getReturnType() == long.class ? 1L : null;
            }
        });
    }

    @Test
    public void theNewPageListsTheScopesAndSendsASwitchedOneOnPause() throws Exception {
        AuthorizeSettingRenderNew render = new AuthorizeSettingRenderNew(null, activity, page, new CreateParams());
        render.load(new LoadParams());
        ExpandableListView list = render.getView().findViewById(R.id.trv_expand_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Rows fill in after loading, so the test waits, bounded by 5000, until the adapter has a
        // group.
        MainLooperWait.idleUntil(5000, () -> adapter.getGroupCount() > 0);

        assertEquals(1, adapter.getGroupCount());
        View row = adapter.getGroupView(0, false, null, new FrameLayout(activity));
        assertEquals(activity.getString(R.string.triver_camera),
                ((TextView) row.findViewById(R.id.triver_scope_name)).getText().toString());

        // Clicking the row flips the camera scope; the write is checked only after onPause.
        list.performItemClick(row, 0, 0);
        render.onPause();

        // Exactly one write is expected: user u1, app 3000000001, the camera scope, now false.
        assertEquals(Collections.singletonList("u1/3000000001/scope.camera=false"), written);
    }

    @Test
    public void theOldPageListsTheScopesAndWritesASwitchedOneOnPause() throws Exception {
        AuthorizeSettingRender render = new AuthorizeSettingRender(null, activity, page, new CreateParams());
        render.load(new LoadParams());
        // The old renderer puts one child view per scope into this LinearLayout instead of an
        // expandable list.
        LinearLayout rows = render.getView().findViewById(R.id.setting_content);
        MainLooperWait.idleUntil(5000, () -> rows.getChildCount() > 0);

        assertEquals(1, rows.getChildCount());
        assertEquals(activity.getString(R.string.triver_camera),
                ((TextView) rows.getChildAt(0).findViewById(R.id.triver_scope_name)).getText().toString());

        // Here the switch view inside the row is clicked, not the row itself.
        rows.getChildAt(0).findViewById(R.id.triver_switch_view).performClick();
        render.onPause();

        assertEquals(Collections.singletonList("u1/3000000001/scope.camera=false"), written);
    }
}
