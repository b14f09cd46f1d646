/*
 * Drives an anonymous AbsBaseTacBusiness with a fixed API name and ms code, and records what
 * reaches its IMtopCallback. After each request the main looper is drained so the callback has
 * run. Success appends the payload JSON and failure appends the string failed, and both append the
 * request object so its parameters can be checked. One test supplies a canned gateway answer from
 * a temporary folder; the other supplies none.
 */
package com.taobao.homeai.myhome.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.cmykit.mtop.AbsProxyRequest;
import com.taobao.android.cmykit.mtop.IMtopCallback;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AbsBaseTacBusinessTest {

    private static final String API = "mtop.taobao.aihome.tac.execute";

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    /**
     * Results and requests are appended in pairs, one of each per callback, so index 0 of both
     * lists belongs to the same call.
     */
    private final List<Object> results = new ArrayList<>();
    private final List<AbsProxyRequest> requests = new ArrayList<>();

    /**
     * The callback records both outcomes; the subclass only supplies the names the request is
     * built from.
     */
    private final AbsBaseTacBusiness business = new AbsBaseTacBusiness(new IMtopCallback() {
        @Override
        public void onMtopSuccess(JSONObject jsonObject, AbsProxyRequest requestParams, boolean isFromCache) {
            requests.add(requestParams);
            results.add(jsonObject);
        }

        @Override
        public void onMtopFaild(AbsProxyRequest requestParams, JSONObject jsonObject, boolean isFromCache) {
            requests.add(requestParams);
            results.add("failed");
        }
    }) {
        @Override
        public String getApiName() {
            return API;
        }

        @Override
        public String getMsCode() {
            return "2019070101";
        }
    };

    @After
    public void tearDown() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    @Test
    public void aRequestCarriesItsParametersAndHandsTheAnswerToTheCallback() throws Exception {
        File dir = answers.newFolder();
        // The answer is keyed by the ms code, and the count assertion shows that the callback
        // receives the inner data object rather than the whole body.
        Files.write(new File(dir, API + "_1.0.json").toPath(),
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"2019070101\":{\"success\":\"true\",\"data\":{\"count\":\"3\"}}}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", dir.getPath());
        ArrayMap<String, String> extra = new ArrayMap<>();
        extra.put("userId", "u1");

        // The entries of the extra map end up in the request's parameter map, which is checked
        // through getParamMap.
        business.request(extra, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals("3", ((JSONObject) results.get(0)).getString("count"));
        assertEquals("u1", requests.get(0).getParamMap().getString("userId"));
        assertEquals("2019070101", requests.get(0).getMSCode());
    }

    @Test
    public void withoutAGatewayTheCallbackHearsTheFailure() {
        // No answer folder is set and the extra map is null, yet the request still reaches the
        // failure callback.
        business.request(null, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("failed", results.get(0));
    }
}
