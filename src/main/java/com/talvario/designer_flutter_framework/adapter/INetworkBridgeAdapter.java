package com.talvario.designer_flutter_framework.adapter;

import com.talvario.designer_flutter_framework.MtopResult;

/**
 * @className: INetworkBridgeAdapter
 */
public interface INetworkBridgeAdapter {
    /**
     * mtop请求，供前端调用
     * @param arguments mtopDo
     * @param mtopResult 回调
     */
    void mtopRequest(Object arguments, MtopResult mtopResult);

    /**
     * mtop淘宝请求，供前端调用
     *
     * @param arguments mtopDo
     * @param mtopResult 回调
     */
    void mtopTaoRequest(Object arguments, MtopResult mtopResult);

}
