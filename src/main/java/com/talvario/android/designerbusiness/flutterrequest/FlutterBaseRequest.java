/*
 * Base for MTOP requests built from a Flutter argument map. The constructor copies api_name,
 * version and req_method into the request, then hands params_map to the subclass's convertParams
 * before returning. Because convertParams runs inside the superclass constructor, any subclass
 * field initializer runs afterwards and would overwrite what convertParams set.
 */
package com.talvario.android.designerbusiness.flutterrequest;

import android.text.TextUtils;

import com.talvario.network.BaseTalvarioRequest;

import java.util.Map;

import mtopsdk.mtop.domain.MethodEnum;

public abstract class FlutterBaseRequest extends BaseTalvarioRequest {

    public String method;

    public boolean needTaoSession;

    public FlutterBaseRequest(boolean needSession, Object arguments) {
        // Non-Map arguments leave API_NAME, VERSION and method untouched, and convertParams is
        // never called.
        if (arguments != null && arguments instanceof Map) {
            Map maps = (Map) arguments;
            if (maps.containsKey("api_name")) {
                API_NAME = (String) maps.get("api_name");
            }
            if (maps.containsKey("version")) {
                VERSION = (String) maps.get("version");
            }
            if (maps.containsKey("req_method")) {
                this.method = (String) maps.get("req_method");
            }
            if (maps.containsKey("params_map")) {
                // The cast is unchecked, so a params_map value that is not a Map throws
                // ClassCastException out of the constructor; a null value is passed on to
                // convertParams as null.
                Map params = (Map) maps.get("params_map");
                convertParams(params);
            }

        }
        this.needTaoSession = needSession;
    }

    abstract void convertParams(Map<String, Object> params);

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    @Override
    public String getApiName() {
        return "";
    }

    @Override
    public String getApiVersion() {
        return "";
    }

    @Override
    public MethodEnum method() {
        // req_method is upper-cased before valueOf, so "get" and "GET" select the same constant,
        // and a name with no matching constant throws IllegalArgumentException; an empty or
        // missing value falls back to the base method.
        if (!TextUtils.isEmpty(this.method)) return MethodEnum.valueOf(this.method.toUpperCase());
        return super.method();
    }

    @Override
    public String mtopInstanceId() {
        // With needTaoSession set, the named MTOP instance is used; otherwise null is returned.
        return needTaoSession ? "havana-instance-taobao" : null;
    }


}
