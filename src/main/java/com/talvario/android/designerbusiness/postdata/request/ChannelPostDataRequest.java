/*
 * Describes the request PostDataManager sends to report channel data. It carries an event type,
 * optional device identifiers and an os value, and uses API version 1.0 with getNeedEcode
 * returning false.
 */
package com.talvario.android.designerbusiness.postdata.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 推广渠道上传信息
 */
public class ChannelPostDataRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.goods.ad.upload";
    public String eventType;
    public String imei;
    public String oaid;
    /**
     * Every request carries this value; no setter changes it.
     */
    public String os = "0";

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    @Override
    public String getApiName() {
        return API_NAME;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }
}
