/*
 * Carries the request parameters and synchronous client for one MTOP prefetch, so that
 * MtopPrefetchManager can read them through the IPrefetchOption interface; prefetch accepts only
 * this nested data type.
 */
package com.alibaba.triver.prefetch.mtop;

import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.network.SyncRequestClient;
import com.alibaba.triver.prefetch.core.IPrefetchOption;

/**
 * MTOP预拉取参数类
 *
 */
public class MtopPrefetchOption implements IPrefetchOption<MtopPrefetchOption.MtopPrefetchOptionData> {

    private MtopPrefetchOptionData data;

    public MtopPrefetchOption(MtopPrefetchOptionData data) {
        this.data = data;
    }

    @Override
    public MtopPrefetchOptionData getData() {
        return data;
    }

    /**
     * Mutable holder that is filled through its setters before it is wrapped in the option. Either
     * field stays null if its setter is never called.
     */
    public static class MtopPrefetchOptionData{

        private RequestParams params;

        private SyncRequestClient client;

        public RequestParams getParams() {
            return params;
        }

        public SyncRequestClient getClient() {
            return client;
        }

        public void setParams(RequestParams params) {
            this.params = params;
        }

        public void setClient(SyncRequestClient client) {
            this.client = client;
        }
    }
}
