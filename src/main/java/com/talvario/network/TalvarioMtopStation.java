/*
 * Builds the processor chains for one request and starts the one its request policy selects.
 * startRequest makes two chains from the caller's processors: a network chain with
 * WriteCacheProcessor appended and a cache chain with GetCacheProcessor prepended. Both helpers
 * copy into new lists, so the caller's list is left unchanged. CACHE_NETWORK uses both chains,
 * NETWORK only the network chain and CACHE_ONLY only the cache chain, while syncStart bypasses
 * chains and policy altogether.
 */
package com.talvario.network;

import com.talvario.log.DesignerLog;
import com.talvario.network.interf.IMtopCancelable;
import com.talvario.network.interf.IMtopPolicyProcess;
import com.talvario.network.interf.IResponseProcessor;
import com.talvario.network.interf.policy.CacheNetwork;
import com.talvario.network.interf.policy.CacheOnly;
import com.talvario.network.interf.policy.Network;
import com.talvario.network.interf.processor.GetCacheProcessor;
import com.talvario.network.interf.processor.WriteCacheProcessor;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class TalvarioMtopStation {
  public static final String TAG = "TalvarioMtopStation";
  /**
   * 604800000 ms is 7 × 24 × 3600 × 1000.
   */
  public static final long CACHE_VALID_TIME = 604800000L;//最大缓存时间七天

  public static List<IResponseProcessor> prependCacheProcessor(
      List<IResponseProcessor> processorList) {
    ArrayList<IResponseProcessor> responseProcessors = new ArrayList<>();
    responseProcessors.add(new GetCacheProcessor());
    responseProcessors.addAll(processorList);
    return responseProcessors;
  }

  public static List<IResponseProcessor> appendWriteProcessor(
      List<IResponseProcessor> processorList) {
    ArrayList<IResponseProcessor> responseProcessors = new ArrayList<>();
    responseProcessors.addAll(processorList);
    responseProcessors.add(new WriteCacheProcessor());
    return responseProcessors;
  }

  public static IMtopCancelable startRequest(
      BaseTalvarioRequest request, List<IResponseProcessor> processorList) {

    DesignerLog.infoWithTag("mtop",TAG, "start request:" + request);
    IMtopPolicyProcess execute = null;
    List<IResponseProcessor> processors = appendWriteProcessor(processorList);
    //将传进来的 processorList 中最后添加缓存的处理器，同时在前添加读缓存处理器
    MtopCallbackChain callbackChain = new MtopCallbackChain(request, processors);

    List<IResponseProcessor> cacheProcessor = prependCacheProcessor(processorList);
    MtopCacheCallbackChain cacheCallbackChain = new MtopCacheCallbackChain(request, cacheProcessor);

    // With a null request, execute stays null: both chains are still built, nothing runs, and the
    // returned MtopCancelableCall wraps null.
    if (request != null) {
      switch (request.requestPolicy()) {
        case CACHE_NETWORK:
          execute = new CacheNetwork(cacheCallbackChain, callbackChain);
          break;
        case NETWORK:
          execute = new Network(callbackChain);
          break;
        case CACHE_ONLY:
          execute = new CacheOnly(cacheCallbackChain);
          break;
      }
    }

    if (execute != null) {
      // process() starts the chosen policy; the caller gets a cancel handle for that same policy
      // object.
      execute.process();
    }
    return new MtopCancelableCall(execute);
  }

  /**
   * Blocking network call for callers that run off the main thread (coroutines, paging sources).
   * No cache processor and no policy apply: the answer is returned as the gateway gives it.
   */
  public static MtopResponse syncStart(BaseTalvarioRequest request) {
    DesignerLog.infoWithTag("mtop", TAG, "sync request:" + request);
    return MtopBusinessFunction.createBusiness(request).syncRequest();
  }
}
