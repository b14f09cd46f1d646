/*
 * Sets up what a gateway request needs in order: the application in AppGlobals, the login api in
 * ApiCenter, then the launcher's network step with an empty map. A DesignDetailRequest is then
 * turned into an MtopBusiness, and the data JSON of its request is inspected. That data must hold
 * both the request's own id field and a clientInfo field.
 */
package com.talvario.network;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allemex.businessimpl.common.HSClientInfo;
import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppGlobals;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.launcher.init.InitNetwork;
import com.talvario.valrinor.LoginAppModule;
import com.taobao.tao.remotebusiness.MtopBusiness;
import com.valrinor.hscommunity.detail.request.DesignDetailRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Once the launcher's network step has run, a gateway request of the program carries the client info in its data. */
@RunWith(RobolectricTestRunner.class)
public class ClientInfoRequestTest {

    @Test
    public void aRequestBuiltForTheGatewayCarriesTheClientInfo() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ApiCenter.put(IHSLoginApi.class, LoginAppModule.INSTANCE.loginApi());
        InitNetwork.init(RuntimeEnvironment.getApplication(), new HashMap<>());
        DesignDetailRequest request = new DesignDetailRequest();
        request.id = "d1";
        MtopBusiness business = MtopBusinessFunction.createBusiness(request);
        // The request data is a JSON string, and clientInfo inside it is itself a JSON string,
        // hence the second parse below.
        JSONObject data = JSON.parseObject(business.getMtopRequest().getData());
        assertEquals("d1", data.getString("id"));
        JSONObject clientInfo = JSON.parseObject(data.getString("clientInfo"));
        assertEquals("android", clientInfo.getString("platform"));
        // Language is compared with what HSClientInfo reports at run time, not with a fixed value,
        // so the check holds under any locale.
        assertEquals(HSClientInfo.getJson().getString("language"), clientInfo.getString("language"));
    }
}
