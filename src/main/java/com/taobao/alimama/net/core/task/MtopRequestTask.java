/*
 * Request task for the mtop SDK that carries the request data object, optional headers and the
 * class to parse the response into. A code is a network error only if it is one of the two listed
 * system codes, and success only when it equals "SUCCESS".
 */
package com.taobao.alimama.net.core.task;

import com.taobao.alimama.net.core.state.NetRequestRetryPolicy;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopRequestTask extends AbsNetRequestTask {
    private static final List errorCodes = Arrays.asList(new String[]{"ANDROID_SYS_NO_NETWORK", "ANDROID_SYS_NETWORK_ERROR"});
    private IMTOPDataObject dataObject;
    private Map<String, String> headers;
    private Class<?> responseClass;

    @Override
    public boolean isNetworkError(String code) {
        return errorCodes.contains(code);
    }

    @Override
    public boolean isSuccessCode(String code) {
        return "SUCCESS".equals(code);
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public IMTOPDataObject getDataObject() {
        return this.dataObject;
    }

    public Class<?> getResponseClass() {
        return this.responseClass;
    }

    /**
     * Passes null headers, so getHeaders returns null for tasks made this way.
     */
    public MtopRequestTask(String key, NetRequestRetryPolicy retryPolicy, IMTOPDataObject dataObject, Class<?> responseClass) {
        this(key, retryPolicy, dataObject, null, responseClass);
    }

    public MtopRequestTask(String key, NetRequestRetryPolicy retryPolicy, IMTOPDataObject dataObject, Map<String, String> headers, Class<?> responseClass) {
        super(key, retryPolicy);
        this.dataObject = dataObject;
        this.responseClass = responseClass;
        this.headers = headers;
    }
}
