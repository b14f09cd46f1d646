/*
 * Converts a task-list response into a BonusInfo by mapping its "data" object onto the bean, then
 * keeps the raw JSON text of that object in originData. f returns null for any input.
 */
package com.alibaba.triver.kit.pub.network.request.favor;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

public class AsyncGetBonusInfoClient extends AsyncRequestClient<AsyncGetBonusInfoParam, BonusInfo, BonusInfo> {

    public AsyncGetBonusInfoClient(AsyncGetBonusInfoParam requestParams, CommonListener<BonusInfo, BonusInfo> listener) {
        super(requestParams, listener);
    }

    @Override
    protected BonusInfo g(byte[] bytesOfResponse){
        BonusInfo bonusInfo = null;
        if ((bytesOfResponse == null || bytesOfResponse.length == 0)) {
            return null;
        }
        // Only the bean conversion below sits inside try; an exception from parsing the body
        // itself leaves this method.
        JSONObject response = JSON.parseObject(new String(bytesOfResponse));
        JSONObject dataResp = response.getJSONObject("data");
        if (dataResp != null && !dataResp.isEmpty()) {
            try {
                // If conversion throws, the error is logged and bonusInfo stays null, so the
                // caller gets null rather than a partly filled bean.
                bonusInfo = dataResp.toJavaObject(BonusInfo.class);
            } catch (Exception e) {
                RVLogger.e("AsyncGetBonusInfoClient", "configSuccessResponse: ", e);
            }
            if (bonusInfo != null) {
                // originData holds the re-serialised "data" object, not the whole response, and is
                // set only when conversion produced a bean.
                bonusInfo.originData = dataResp.toJSONString();
            }
        }
        return bonusInfo;
    }

    @Override
    protected BonusInfo f(byte[] bytesOfResponse){
        return null;
    }

}
