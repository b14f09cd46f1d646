/*
 * Acts as the Mtop listener for one request: success, error and system error all go through
 * onMtopCallback, and parseResponse handles the parser stage. Each response is wrapped and stored
 * in the shared MtopCall. Plain processors run on new responses, and AbsCallbackProcessor
 * instances run after them unless the stored response matches the cache from setCacheResponse. The
 * constructor removes callback processors from the caller's list, as MtopCacheCallbackChain does.
 */
package com.talvario.network;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.log.DesignerLog;
import com.talvario.network.data.ChainData;
import com.talvario.network.data.MtopCall;
import com.talvario.network.data.MtopResponseWrapper;
import com.talvario.network.interf.HasMtopResponse;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IResponseChain;
import com.talvario.network.interf.IResponseProcessor;
import com.talvario.network.interf.processor.AbsCallbackProcessor;
import com.talvario.utils.MD5Util;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.IRemoteParserListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Mtop请求的回调链，在onSuccess/onError/onSystemError中分发处理结果。
 */
public class MtopCallbackChain implements IRemoteBaseListener, IRemoteParserListener, IResponseChain {
    public static final String TAG = "MtopCallbackChain";

    private final List<IResponseProcessor> processors;
    private final List<AbsCallbackProcessor> callbackProcessors;
    //缓存
    private JSONObject cacheResponse;
    private final MtopCall mtopCall;
    private final ChainData chainData;

    MtopCallbackChain(BaseTalvarioRequest mtopRequest, List<IResponseProcessor> processors) {
        this.mtopCall = new MtopCall(mtopRequest);
        this.chainData = new ChainData();
        this.processors = processors;
        this.callbackProcessors = pickCallback(processors);
    }

    @NonNull
    @Override
    public ChainData getChainData() {
        return chainData;
    }

    @NonNull
    @Override
    public MtopCall getMtopCall() {
        return mtopCall;
    }

    /**
     * 判断回调的MtopResponse是否需要重新处理。
     *
     * @return MtopCall中已保存同一个响应或回调响应为空时返回false，否则返回true。
     */
    private boolean isResponseMute(MtopResponse mtopResponse) {
        // True when no HasMtopResponse is stored yet, including before any response. Once one is
        // stored, the result is true only for a non-null response unequal to it by Objects.equals,
        // so a repeat or a null gives false.
        IMtopResponse mtopCallbackMute = mtopCall.getMtopResponse();
        if (mtopCallbackMute instanceof HasMtopResponse) {
            MtopResponse response = ((HasMtopResponse) mtopCallbackMute).getMtopResponse();
            return mtopResponse != null && !Objects.equals(mtopResponse, response);
        }
        return true;
    }

    private void onMtopCallback(MtopResponse mtopResponse) {
        DesignerLog.infoWithTag("mtop",TAG,"onMtopCallback:");
        // If parseResponse already stored this same response in a HasMtopResponse wrapper, the
        // plain processors are not run again here and only the callback stage follows.
        boolean isMute = isResponseMute(mtopResponse);
        if (isMute) {
            // 保存新的响应。
            IMtopResponse wrapResponse = wrapResponse(mtopResponse);
            mtopCall.setResponse(wrapResponse);
        }

        if (this.processors != null) {
            if (isMute) {
                for (IResponseProcessor processor : processors) {
                    processor.process(this);
                }
            }
            //与缓存数据不同时才回调
            if (!isCacheNetWorkResponseMute()) {
                for (AbsCallbackProcessor callbackProcessor : callbackProcessors) {
                    callbackProcessor.process(this);
                }
            }
        }
    }

    private static List<AbsCallbackProcessor> pickCallback(List<IResponseProcessor> processors) {
        List<AbsCallbackProcessor> callbackProcessors = new ArrayList<>();
        if (processors != null) {
            Iterator<IResponseProcessor> sListIterator = processors.iterator();
            IResponseProcessor element;
            while (sListIterator.hasNext()) {
                element = sListIterator.next();
                if (element instanceof AbsCallbackProcessor) {
                    callbackProcessors.add((AbsCallbackProcessor) element);
                    sListIterator.remove();
                }
            }
        }
        return callbackProcessors;
    }

    private IMtopResponse wrapResponse(MtopResponse response) {
        return new MtopResponseWrapper(response);
    }

    /**
     * Compares MD5 digests of the stored response's JSON text and the cache's JSON text, so any
     * textual difference, key order included, counts as different. Returns false when no cache is
     * set or the stored response has no JSON.
     */
    public boolean isCacheNetWorkResponseMute() {
        if (cacheResponse == null) {
            return false;
        }

        String cacheMd5 = null;
        JSON json = null;
        if (mtopCall.getMtopResponse() != null) {
            json = mtopCall.getMtopResponse().getResponse();
        }
        if (json != null) {
            cacheMd5 = MD5Util.getMD5(json.toJSONString());
            if (MD5Util.getMD5(cacheResponse.toJSONString()).equals(cacheMd5)) {
                //和缓存数据相等
                return true;
            }
        }
        return false;
    }

    // ------------------- 以下是对IRemoteBaseListener的接口处理。

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        // All three outcomes take this same path and drop every argument except the MtopResponse.
        this.onMtopCallback(mtopResponse);
    }

    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        this.onMtopCallback(mtopResponse);
    }
    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        this.onMtopCallback(mtopResponse);
    }

    // ------------------- 以下是对IRemoteParserListener的接口处理。

    @Override
    public void parseResponse(MtopResponse mtopResponse) {
        // Always overwrites the stored response and runs only the plain processors, with no repeat
        // check and no callback stage.
        IMtopResponse iMtopResponse = wrapResponse(mtopResponse);
        mtopCall.setResponse(iMtopResponse);
        if (this.processors != null) {
            for (IResponseProcessor processor : processors) {
                processor.process(this);
            }
        }
    }

    /**
     * Takes effect only for responses that arrive after it is set, since the comparison runs at
     * callback time.
     */
    public void setCacheResponse(JSONObject cacheResponse) {
        this.cacheResponse = cacheResponse;
    }
}
