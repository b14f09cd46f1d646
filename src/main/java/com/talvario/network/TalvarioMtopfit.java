/*
 * Entry points that turn a callback into a processor list and hand it, with the request, to
 * TalvarioMtopStation.startRequest. sendRequest uses the parsing list and sendRawRequest the
 * raw-response list. Each call builds a fresh list, and startRequest then adds the cache read and
 * write processors around it; the returned handle comes straight from startRequest.
 */
package com.talvario.network;

import androidx.annotation.NonNull;

import com.talvario.log.DesignerLog;
import com.talvario.network.interf.IMtopCancelable;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.network.interf.IResponseProcessor;
import com.talvario.network.interf.processor.DataCallbackProcessor;
import com.talvario.network.interf.processor.ParseDataProcessor;
import com.talvario.network.interf.processor.RawResponseCallbackProcessor;

import java.util.ArrayList;
import java.util.List;

/** 用于请求网络的工具类 */
public class TalvarioMtopfit {

  public static <T> IMtopCancelable sendRequest(
      @NonNull BaseTalvarioRequest request,
      @NonNull IRequestCallback<T> requestCallback) {

    DesignerLog.infoWithTag("mtop","TalvarioMtopfit", "request:" + request);

    return TalvarioMtopStation.startRequest(request,
            createDataProcessors(requestCallback));
  }

  public static IMtopCancelable sendRawRequest(
      @NonNull BaseTalvarioRequest request,
      @NonNull IRequestCallback<IMtopResponse> callback
  ){
    DesignerLog.infoWithTag("mtop","TalvarioMtopfit", "rawRequest:" + request);

    return TalvarioMtopStation.startRequest(request,createRawProcessors(callback));
  }

  /**
   * 创建 IResponseProcessor 回调链，在这条回调链里，可以把网络请求返回的原始 Json 转换为目标对象
   * 以及编写缓存等额外处理逻辑。该方法为默认的 Processor 列表
   *
   * @param requestCallback 指定转换类型以及回调接口
   */
  public static List<IResponseProcessor> createDataProcessors(
      @NonNull IRequestCallback<?> requestCallback
  ) {
    List<IResponseProcessor> processors = new ArrayList<>();
    // Parsing is placed before the data callback; startRequest later adds WriteCacheProcessor
    // after both and GetCacheProcessor before them.
    processors.add(new ParseDataProcessor(requestCallback));
    processors.add(new DataCallbackProcessor(requestCallback));
    return processors;
  }

  public static List<IResponseProcessor> createRawProcessors(
      @NonNull IRequestCallback<IMtopResponse> callback
  ){
    List<IResponseProcessor> processors = new ArrayList<>();
    // Only the raw callback goes in, with no parsing step before it.
    processors.add(new RawResponseCallbackProcessor(callback));
    return processors;
  }
}
