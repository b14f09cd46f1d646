/*
 * Adapts the SjjDxcMtopUtil callback listener to an RxJava SingleEmitter for item search: the JSON
 * passes through on success, and an error message becomes an IllegalStateException.
 */
package com.talvario.designersearch.viewmodel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;

import io.reactivex.SingleEmitter;

// 将商品搜索请求结果转发给Single的emitter
class ItemSearchListener implements SjjDxcMtopUtil.SjjDxcListener {
    final SingleEmitter emitter;

    ItemSearchListener(SearchResultItemViewModel viewModel, SingleEmitter<JSONObject> emitter) {
        this.emitter = emitter;
    }


    @Override
    public void onSuccess2(JSONObject jsonObject) {
        // Emission is skipped once the subscriber has disposed, so a cancelled search receives
        // nothing.
        if (!this.emitter.isDisposed())
            this.emitter.onSuccess(jsonObject);
    }

    @Override
    public void onError(String errorMsg) {
        if (!this.emitter.isDisposed())
            this.emitter.onError(new IllegalStateException(errorMsg));
    }
}
