/*
 * Describes the coupon-grant call for the network layer: a fixed API name, version 1.0 and the
 * ecode flag, each returned through its getter; the request carries no other fields.
 */
package com.talvario.android.designerbusiness.login.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 向服务器请求派发礼券
 * mtop.valrinor.tpdesign.designer.coupon.card.grant
 */
public class CouponGrantRequest extends BaseTalvarioRequest {
    public String API_NAME = "mtop.valrinor.tpdesign.designer.coupon.card.grant";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;

    @Override
    public String getApiName() {
        return API_NAME;
    }

    @Override
    public String getApiVersion() {
        return VERSION;
    }

    @Override
    public boolean getNeedEcode() {
        return NEED_ECODE;
    }
}
