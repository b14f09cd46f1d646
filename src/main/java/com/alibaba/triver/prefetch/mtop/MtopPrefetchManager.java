/*
 * Runs one MTOP prefetch described by an MtopPrefetchOption and reports the outcome to an
 * IPrefetchListener. prefetch unwraps the option's data: an AsyncRequestClient is only started
 * through i(), while any other client runs through doPrefetch, either on the NETWORK executor or
 * inline when no RVExecutorService is registered. doPrefetch stores any non-null response data in
 * MtopRequestCache, so a later getCachedResponse for the same API can return it, and then calls
 * the listener.
 */
package com.alibaba.triver.prefetch.mtop;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonResponse;
import com.alibaba.triver.kit.api.network.SyncRequestClient;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.prefetch.core.IPrefetchListener;
import com.alibaba.triver.prefetch.core.IPrefetchOption;

/**
 * MTOP预拉取管理类
 *
 */
public class MtopPrefetchManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile MtopPrefetchManager instance;

    private MtopPrefetchManager() {
    }

    /**
     * Blocks the calling thread for the whole request. Any Throwable from the request is printed
     * and then treated like an empty response, so the listener gets onMiss.
     */
    private void doPrefetch(SyncRequestClient client, RequestParams params, IPrefetchListener listener){
        CommonResponse response = null;
        try {
            response = client.h(params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (response != null && response.d != null) {
            // The data is cached in its toString() form, keyed by the request's api. Its lifetime
            // is TROrangeController.Q() times 1000 milliseconds, which is also the cap that
            // limitCacheTime applies.
            MtopRequestCache.cacheResponse(params, response.d.toString(), TROrangeController.Q() * 1000L);
            if (listener != null) {
                // Listener failures are caught and logged, so a faulty callback cannot escape into
                // the executor thread.
                try {
                    listener.onResult(response.d);
                } catch (Throwable e) {
                    RVLogger.e("MtopPrefetch", e);
                }
            }
        } else if (listener != null) {
            try {
                listener.onMiss();
            } catch (Throwable e) {
                RVLogger.e("MtopPrefetch", e);
            }
        }
    }

    public static MtopPrefetchManager getInstance(){
        if (instance == null) {
            synchronized (MtopPrefetchManager.class){
                if (instance == null) {
                    instance = new MtopPrefetchManager();
                }
            }
        }
        return instance;
    }

    public void prefetch(IPrefetchOption option, IPrefetchListener listener){
        Object dataObj = option.getData();
        // Data of any other type, including null, ends the prefetch at once with onMiss. This call
        // is not wrapped in try, so a listener exception reaches the caller.
        if (!(dataObj instanceof MtopPrefetchOption.MtopPrefetchOptionData)) {
            if (listener != null) {
                listener.onMiss();
            }
            return;
        }
        MtopPrefetchOption.MtopPrefetchOptionData data = (MtopPrefetchOption.MtopPrefetchOptionData) dataObj;
        final SyncRequestClient client = data.getClient();
        final RequestParams params = data.getParams();
        RVExecutorService phenix = RVProxy.get(RVExecutorService.class);
        // The async client is started directly, and no executor thread is used for it.
        if (client instanceof AsyncRequestClient) {
            ((AsyncRequestClient) client).i();
        } else {
            // Without an executor service, doPrefetch runs on the caller's thread and blocks it
            // until the response arrives.
            if (phenix == null) {
                doPrefetch(client, params, listener);
            } else {
                phenix.getExecutor(ExecutorType.NETWORK)
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                doPrefetch(client, params, listener);
                            }
                        });
            }
        }
    }
}
