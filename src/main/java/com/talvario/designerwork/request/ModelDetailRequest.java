/*
 * Builds a request for the router info API, version 1.0, without ecode, asking for one model's
 * detail. The constructor fills a context map with fixed service, business and version codes and a
 * params map with the given model id.
 */
package com.talvario.designerwork.request;

import androidx.collection.ArrayMap;

import com.talvario.network.BaseTalvarioRequest;

import java.util.Map;

public class ModelDetailRequest extends BaseTalvarioRequest {

    /**
     * Both maps are private and are filled once in the constructor; nothing else in this class
     * changes them afterward.
     */
    private final Map<String, String> context = new ArrayMap<>();
    private final Map<String, String> params = new ArrayMap<>();

    public ModelDetailRequest(String modelId) {
        context.put("serviceCode", "modelDetail");
        context.put("bizCode", "detail");
        context.put("version", "1.0.0");
        params.put("modelId", modelId);
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.app.router.info.get";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

}
