/*
 * Checks the licence name two detectors derive from a call. The H5 detector joins the API name and
 * method name. The bridge detector reads class and method from the JSON object in the context's
 * array, and also sets the context's API type.
 */
package com.taobao.wopccore.wopcsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.wopccore.common.ApiType;
import com.taobao.wopccore.wopcsdk.h5.PluginAuthContext;
import com.taobao.wopccore.wopcsdk.h5.detector.H5CommonDetector;
import com.taobao.wopccore.wopcsdk.weex.ModuleAuthContext;
import com.taobao.wopccore.wopcsdk.weex.detector.WindvaneDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetectorLicenseTest {

    @Test
    public void anH5CallNeedsTheLicenceOfItsApiAndMethod() {
        PluginAuthContext context = new PluginAuthContext();
        context.params.apiName = "WVCamera";
        // With only the API name set, no licence is returned.
        assertNull(new H5CommonDetector().getLicense(context));
        context.params.methodName = "takePhoto";
        // Once the method name is set, both parts are joined with a dot.
        assertEquals("WVCamera.takePhoto", new H5CommonDetector().getLicense(context));
    }

    @Test
    public void aWeexWindvaneCallIsLicensedByClassAndMethodAsABridgeApi() {
        ModuleAuthContext context = new ModuleAuthContext();
        // The call is given as a JSON object with class and method keys, inside a one-element
        // array.
        JSONObject call = new JSONObject();
        call.put("class", "WVLocation");
        call.put("method", "getLocation");
        context.jsonArray = new JSONArray();
        context.jsonArray.add(call);

        assertEquals("WVLocation.getLocation", new WindvaneDetector().getLicense(context));
        // Deriving the licence also marks the context as a JSBRIDGE call, which callers can read
        // afterwards.
        assertEquals(ApiType.JSBRIDGE, context.apiType);
    }
}
