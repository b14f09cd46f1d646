/*
 * Tests TBFollowProxyImpl's follow-status check and follow bar against a gateway stub. The stub
 * records each request's api name and miniapp_id in asked, then either answers with the body in
 * answer or fails with code 108. checkFollowStatus installs the stub, runs the check, and turns
 * the listener's outcome into a string. That works because the stub answers before executeAsync
 * returns. tearDown removes the proxy after each test.
 */
package com.alibaba.triver.kit.pub.impl;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.model.ResponseDO;
import com.alibaba.triver.kit.api.proxy.IFollowProxy;
import com.alibaba.triver.kit.api.proxy.INetworkProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class TBFollowProxyImplTest {

    private String asked;
    private String answer;

    /** The gateway: answers the request with the body set, or fails with code 108 without one. */
    private final INetworkProxy gateway = new INetworkProxy() {
        @Override
        public ResponseDO execute(RequestParams requestParams) {
            return null;
        }

        @Override
        public void executeAsync(RequestParams requestParams, RequestListener requestListener) {
            // Joining the api name and miniapp_id lets one assertion check both. The id "3000"
            // comes from the TinyApp proxy.
            asked = requestParams.api + " " + requestParams.toMap().get("miniapp_id");
            ResponseDO response = new ResponseDO();
            if (answer == null) {
                response.errorCode = "108";
                // This failure has only an error code, with no body.
                requestListener.onFailure(response);
            } else {
                response.success = true;
                response.data = answer.getBytes(StandardCharsets.UTF_8);
                requestListener.onSuccess(response);
            }
        }
    };

    /**
     * The TinyApp proxy answers only getAppId, with "3000"; every other method returns null.
     */
    private final TinyApp app = (TinyApp) Proxy.newProxyInstance(TinyApp.class.getClassLoader(), new Class<?>[] {TinyApp.class},
            (proxy, method, args) -> "getAppId".equals(method.getName()) ? "3000" : null);

    @After
    public void tearDown() {
        RVProxy.set(INetworkProxy.class, null);
    }

    private String checkFollowStatus() {
        RVProxy.set(INetworkProxy.class, gateway);
        // result[0] stays null if neither callback runs before the check returns.
        final String[] result = new String[1];
        new TBFollowProxyImpl().checkFollowStatus(app, new IFollowProxy.IFollowListener<Boolean>() {
            @Override
            public void onSuccess(Boolean followed) {
                result[0] = String.valueOf(followed);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                result[0] = "failed " + errorCode;
            }
        });
        return result[0];
    }

    @Test
    public void theGatewaysAnswerTellsWhetherTheUserFollowsTheApp() {
        // A body with data.result true is expected to reach onSuccess as true.
        answer = "{\"data\":{\"result\":true}}";

        assertEquals("true", checkFollowStatus());
        assertEquals("mtop.taobao.miniapp.favor.check 3000", asked);
    }

    @Test
    public void theFollowBarShowsForDataWithoutTheFavoredState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] result = new String[1];
        TBFollowProxyImpl proxy = new TBFollowProxyImpl();
        // The follow bar gets an empty data map; the test expects the listener to report success.
        // hideFollowBar(null, null) is then called on the same instance.
        proxy.showFollowBar(activity, app, activity.getWindow().getDecorView(), new HashMap<String, Object>(),
                new IFollowProxy.IFollowListener<Object>() {
                    @Override
                    public void onSuccess(Object ignored) {
                        result[0] = "shown";
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        result[0] = "failed " + errorCode;
                    }
                });
        proxy.hideFollowBar(null, null);

        assertEquals("shown", result[0]);
    }

    @Test
    public void anAnswerWithoutDataIsAFailure() {
        // A body without a data object must come back through onFailure with code UNKNOWN_ERROR.
        answer = "{}";

        assertEquals("failed UNKNOWN_ERROR", checkFollowStatus());
    }

    @Test
    public void errorCode108MeansNotFollowed() {
        // With no answer the stub fails with code 108. The implementation is expected to report
        // this as not followed through onSuccess(false), not through onFailure.
        answer = null;

        assertEquals("false", checkFollowStatus());
    }
}
