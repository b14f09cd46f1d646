package com.talvario.designerwindmill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IEBizProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EBizProxyImplTest {

    private final EBizProxyImpl proxy = new EBizProxyImpl();
    private Activity activity;
    private JSONObject succeeded;
    private String failedCode;

    private final IEBizProxy.IEBizCallback callback = new IEBizProxy.IEBizCallback() {
        @Override
        public void onSuccess(JSONObject result) {
            succeeded = result;
        }

        @Override
        public void onFail(String errorCode, String errorMessage, JSONObject result) {
            failedCode = errorCode;
        }
    };

    @Before
    public void setUp() {
        RVProxy.set(IConfigProxy.class, (group, name, defaultValue) -> defaultValue);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        RVProxy.set(IConfigProxy.class, null);
    }

    @Test
    public void anItemAddedToTheCartFromItsOptionsPageIsReported() {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", "123");
        proxy.openSKU(activity, params, callback);

        Intent data = new Intent().putExtra("id", "123").putExtra("skuId", "9");
        proxy.onActivityResult(101, EBizProxyImpl.SKU_ADDCART_SUCCESS, data);

        assertEquals("addCartSuccess", succeeded.getString("status"));
        assertEquals("123", succeeded.getString("itemId"));
        assertEquals("9", succeeded.getString("skuId"));
    }

    @Test
    public void optionsWithoutAnItemAreRefused() {
        proxy.openSKU(activity, new HashMap<String, Object>(), callback);

        assertEquals("PARAMS_ERROR", failedCode);
        assertNull(succeeded);
    }

    @Test
    public void theChosenAddressReachesTheMiniAppUnderItsFieldNames() {
        proxy.chooseAddress(activity, null, callback);
        Intent data = new Intent().putExtra("fullName", "Li Lei").putExtra("mobile", "13800000000")
                .putExtra("townDivisionCode", "310101001");

        proxy.onActivityResult(1002, Activity.RESULT_OK, data);

        assertEquals("Li Lei", succeeded.getString("name"));
        assertEquals("13800000000", succeeded.getString("telNumber"));
        assertEquals("310101001", succeeded.getString("streetCode"));
        assertEquals("deliveryAddress", succeeded.getString("type"));
    }

    @Test
    public void aCancelledAddressChoiceFailsWithCode11() {
        proxy.chooseAddress(activity, null, callback);

        proxy.onActivityResult(1002, Activity.RESULT_CANCELED, null);

        assertEquals("11", failedCode);
    }
}
