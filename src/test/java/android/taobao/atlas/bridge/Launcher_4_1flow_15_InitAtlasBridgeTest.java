/*
 * Checks that the start-up step's init makes an AtlasWV handler reachable through WVJsBridge and
 * an AtlasWX module through WXSDKEngine, and that both report an unpatched bundle. The first test
 * runs init and then calls only through those registries. The second builds AtlasWXBridge
 * directly, so its patch-version answer does not need init to have run in that test.
 */
package android.taobao.atlas.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVJsBridge;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.bridge.JSCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Launcher_4_1flow_15_InitAtlasBridgeTest {

    @Test
    public void theStartUpStepJoinsThePageBridgesThatAnswerNoPatch() throws Exception {
        // init gets an empty map; every lookup below depends on this call having registered the
        // bridges.
        new Launcher_4_1flow_15_InitAtlasBridge().init(RuntimeEnvironment.getApplication(), new HashMap<>());

        WVCallBackContext patched = new WVCallBackContext(null);
        // callMethod returns true only because AtlasWV has an isDexPatched handler; the JSON param
        // names the bundle being asked about.
        assertTrue(WVJsBridge.getInstance().callMethod(null, "AtlasWV", "isDexPatched", "{\"bundleName\":\"com.taobao.ihomed\"}", patched));
        JSONObject answer = new JSONObject(patched.getLastResult());
        assertEquals("HY_SUCCESS", answer.getString("ret"));
        assertFalse(answer.getBoolean("return"));

        WVCallBackContext unknown = new WVCallBackContext(null);
        // An action with no handler makes callMethod return false and answer HY_NO_HANDLER rather
        // than throw.
        assertFalse(WVJsBridge.getInstance().callMethod(null, "AtlasWV", "installPatch", "{}", unknown));
        assertEquals("HY_NO_HANDLER", new JSONObject(unknown.getLastResult()).getString("ret"));

        List<Object> answers = new ArrayList<>();
        // Both entry points record into answers, so the test passes whether the module replies
        // once or keeps the callback alive.
        JSCallback callback = new JSCallback() {
            @Override
            public void invoke(Object data) {
                answers.add(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                answers.add(data);
            }
        };
        // getModule yields the registered class, and a fresh instance is made through its
        // no-argument constructor; the cast fails if another class was registered under AtlasWX.
        AtlasWXBridge module = (AtlasWXBridge) WXSDKEngine.getModule("AtlasWX").getDeclaredConstructor().newInstance();
        module.isDexPatched("com.taobao.ihomed", callback);
        // The Weex side gives the same answer as the web side, false, for the same bundle.
        assertEquals(Boolean.FALSE, answers.get(0));
    }

    @Test
    public void theWeexBridgeAnswersTheBundlePatchVersion() {
        List<Object> answers = new ArrayList<>();
        new AtlasWXBridge().getBundlePatchVersion("com.taobao.ihomed", new JSCallback() {
            @Override
            public void invoke(Object data) {
                answers.add(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                answers.add(data);
            }
        });
        // The answer must be a Long 0; assertEquals compares objects, so an Integer 0 would fail.
        assertEquals(Long.valueOf(0), answers.get(0));
    }
}
