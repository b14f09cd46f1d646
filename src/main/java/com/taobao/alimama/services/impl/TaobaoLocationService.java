/*
 * Keeps the last cached location, which is read on a background thread. Construction starts one
 * read, and each getLocation call that finds no value starts another.
 */
package com.taobao.alimama.services.impl;

import com.taobao.alimama.services.IBaseService;
import com.taobao.alimama.services.ITaobaoLocationService;
import com.taobao.alimama.threads.BackgroundExecutor;
import com.taobao.location.client.TBLocationClient;
import com.taobao.location.common.TBLocationDTO;

public class TaobaoLocationService implements ITaobaoLocationService {
    /**
     * Volatile, so the value written by the background task is visible to callers on other
     * threads.
     */
    private volatile TBLocationDTO location;

    public TaobaoLocationService() {
        loadLocation();
    }

    private void loadLocation() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                TaobaoLocationService.this.location = TBLocationClient.getCacheLocation();
            }
        });
    }

    @Override
    public String getServiceName() {
        return IBaseService.Names.SERVICE_TAOBAO_LOCATION.name();
    }

    @Override
    public TBLocationDTO getLocation() {
        // The call does not wait for the load it starts. Early calls can therefore return null,
        // and each of them queues another load.
        if (this.location == null) {
            loadLocation();
        }
        return this.location;
    }
}
