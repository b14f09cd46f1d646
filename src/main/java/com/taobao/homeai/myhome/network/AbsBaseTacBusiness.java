/*
 * Base class for network calls. A subclass supplies an API name and an ms code, and request wraps
 * them, along with optional extra parameters and a UT start code, into an InnerRequest.
 * DataRepository then sends it in network-only mode, and the callback given at construction
 * receives the result.
 */
package com.taobao.homeai.myhome.network;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.taobao.android.cmykit.mtop.AbsProxyRequest;
import com.taobao.android.cmykit.mtop.DataRepository;
import com.taobao.android.cmykit.mtop.IMtopCallback;

/**
 * @ClassName: AbsBaseTacBusiness
 * @Description: 网络请求业务基类，每个业务实现该类即可实现tac网络请求，成功与失败回调上来统一处理
 */
public abstract class AbsBaseTacBusiness {

    /**
     * @return apiName
     */
    @NonNull
    public abstract String getApiName();

    @NonNull
    public abstract String getMsCode();

    /**
     * 网络请求回调
     */
    private IMtopCallback mMtopCallback;

    public AbsBaseTacBusiness(@NonNull IMtopCallback callback) {
        mMtopCallback = callback;
    }

    /**
     * 构造网络请求
     *
     * @param extraParams extraParams 额外的请求参数
     * @param utStartCode utStartCode 网络请求自定义ut扩展
     */
    protected void request(ArrayMap<String, String> extraParams, int utStartCode) {
        // Every request goes out with NET_ONLY, and subclasses have no parameter to change that
        // mode.
        DataRepository.requestDataWithCache(new InnerRequest(getApiName(), getMsCode(), extraParams, utStartCode), mMtopCallback, DataRepository.NET_ONLY);
    }

    /**
     * 内部Request
     */
    public static class InnerRequest extends AbsProxyRequest {
        public String API_NAME;
        public String msCodes;
        /**
         * VERSION, NEED_ECODE and NEED_SESSION stay at these field defaults, and submit and
         * serviceCode are not assigned in this class.
         */
        public String VERSION = "1.0";
        public String submit;
        public boolean NEED_ECODE = false;
        public boolean NEED_SESSION = false;
        public String serviceCode;
        public InnerRequest(String apiName, String msCodes, ArrayMap<String, String> extraParams, int utStartCode) {
            API_NAME = apiName;
            this.msCodes = msCodes;
            // A start code of zero or less is ignored, which leaves the request's own default in
            // place.
            if (utStartCode > 0) {
                setUtStartCode(utStartCode);
            }
            // Null or empty extras add nothing. Otherwise each pair is copied by index into the
            // inherited paramMap, so a key already in paramMap is overwritten by the extra's
            // value.
            if (extraParams != null && extraParams.size() > 0) {
                for (int i = 0; i < extraParams.size(); i++) {
                    paramMap.put(extraParams.keyAt(i), extraParams.valueAt(i));
                }
            }
        }

        @Override
        public String getMSCode() {
            return msCodes;
        }

        @Override
        public String getApiName() {
            return API_NAME;
        }
    }
}
