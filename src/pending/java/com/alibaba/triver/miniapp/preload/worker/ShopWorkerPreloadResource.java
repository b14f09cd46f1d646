/*
 * Pairs a preloaded JSI worker with a JSON array for shop apps, and JSIWorkerCodePreloadJob reads
 * the worker from it. The worker is fixed when the object is built, but the array can be replaced.
 */
package com.alibaba.triver.miniapp.preload.worker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.triver.triver_worker.v8worker.jsi.TRVJSIWorker;

public class ShopWorkerPreloadResource {
    private TRVJSIWorker worker;
    private JSONArray jsonArray;

    public ShopWorkerPreloadResource(TRVJSIWorker worker, JSONArray jsonArray) {
        this.worker = worker;
        this.jsonArray = jsonArray;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    public TRVJSIWorker getWorker() {
        return worker;
    }

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }
}
