/*
 * Runs the camera embed views under Robolectric. Each test looks up a registered embed-view
 * factory by type name, attaches the new view to a proxy page, creates it, and then inspects the
 * view group it lays out. setUp points OrangeConfig at a temporary JSON file and initializes the
 * framework before any view exists. tearDown destroys the view the test stored in embedView and
 * clears the property so it does not reach later tests. The photo test sends a message through a
 * proxy callback and idles the main looper until the answer arrives.
 */
package com.alibaba.triver.embed.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.embedview.IEmbedView;
import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.integration.embedview.BaseEmbedView;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.embed.aicamera.EmbedAICameraView;
import com.alibaba.triver.embed.camera.view.CameraView;
import com.alibaba.triver.kit.alibaba.proxy.ConfigProxy;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;
import com.talvario.test.MainLooperWait;
import com.taobao.orange.OrangeConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EmbedUniversalCameraViewTest {

    /**
     * Set only after create returns, so tearDown has something to destroy; JUnit builds a fresh
     * instance per test, so it starts null each time.
     */
    private IEmbedView embedView;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // The preview on a plain texture view (the GL preview needs a device's EGL).
        File config = folder.newFile("orange.json");
        // Written before the system property points at the file, so the config already has its
        // content when anything reads it through that property.
        Files.write(config.toPath(), "{\"triver_common_config\": {\"isSurfacePreview\": \"false\"}}"
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty(OrangeConfig.CONFIG_FILE_PROPERTY, config.getPath());
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
        // Registers a ConfigProxy only when the slot is empty, so one already registered in this
        // process is kept.
        if (RVProxy.get(IConfigProxy.class) == null) {
            RVProxy.set(IConfigProxy.class, new ConfigProxy());
        }
    }

    @After
    public void tearDown() {
        // Null when the test failed before create returned.
        if (embedView != null) {
            embedView.onDestroy();
        }
        System.clearProperty(OrangeConfig.CONFIG_FILE_PROPERTY);
    }

    /**
     * Builds a chain of JDK dynamic proxies: page.getApp() gives the app, app.getAppContext()
     * gives the context, and context.getContext() gives the Robolectric application. Every other
     * call returns null, except that page methods returning long get 7, because a proxy handler
     * that returns null for a primitive return type throws.
     */
    private static Page page() {
        AppContext appContext = (AppContext) Proxy.newProxyInstance(AppContext.class.getClassLoader(),
                new Class<?>[] {AppContext.class},
                (proxy, method, args) -> "getContext".equals(method.getName()) ? RuntimeEnvironment.getApplication() : null);
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class},
                (proxy, method, args) -> "getAppContext".equals(method.getName()) ? appContext : null);
        return (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class<?>[] {Page.class},
                (proxy, method, args) -> {
                    if ("getApp".equals(method.getName())) {
                        return app;
                    }
                    return method.getReturnType() == long.class ? 7L : null;
                });
    }

    private static IEmbedView create(String type, Map<String, String> params) {
        // Goes through the framework registry by type name, so the test covers the registration as
        // well as the class. attach runs first so the view already has its page and the id
        // "camera-1" when onCreate receives the params.
        IEmbedView view = RVInitializer.findEmbedView(type).newEmbedView();
        ((BaseEmbedView) view).attach(page(), "camera-1");
        view.onCreate(params);
        return view;
    }

    @Test
    public void theRegisteredCameraShowsItsPreviewAndAnswersAPhotoWithTheDevicesError() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("id", "camera-1");
        params.put("devicePosition", "front");
        embedView = create("camera", params);

        // The same params map goes to getView, so the id and front position reach both creation
        // and layout.
        ViewGroup view = (ViewGroup) embedView.getView(300, 400, "camera", "camera-1", params);
        assertTrue(embedView instanceof EmbedUniversalCameraView);
        assertTrue(view.getChildAt(0) instanceof CameraView);

        List<JSONObject> answers = new ArrayList<>();
        // Records only sendJSONResponse payloads; every other callback method returns null, which
        // is fine for void methods.
        BridgeCallback callback = (BridgeCallback) Proxy.newProxyInstance(BridgeCallback.class.getClassLoader(),
                new Class<?>[] {BridgeCallback.class}, (proxy, method, args) -> {
                    if ("sendJSONResponse".equals(method.getName())) {
                        answers.add((JSONObject) args[0]);
                    }
                    return null;
                });
        JSONObject photo = new JSONObject();
        photo.put("quality", "low");
        embedView.onReceivedMessage("takePhoto", photo, callback);
        // The answer comes back asynchronously, so the looper is idled until one response is
        // recorded or the 2000 limit passes. Under Robolectric there is no camera device, and the
        // test expects an error answer.
        MainLooperWait.idleUntil(2000, () -> !answers.isEmpty());

        // Exactly one answer, carrying both an error and an error message.
        assertEquals(1, answers.size());
        assertNotNull(answers.get(0).get("error"));
        assertNotNull(answers.get(0).getString("errorMessage"));
    }

    @Test
    public void theAiCameraIsRegisteredUnderItsTypeAndShowsACameraView() {
        // An empty map, so the AI camera gets no id or position.
        embedView = create("ai-camera", new HashMap<>());

        ViewGroup view = (ViewGroup) embedView.getView(300, 400, "ai-camera", "camera-1", new HashMap<>());

        assertTrue(embedView instanceof EmbedAICameraView);
        assertTrue(view.getChildAt(0) instanceof CameraView);
    }
}
