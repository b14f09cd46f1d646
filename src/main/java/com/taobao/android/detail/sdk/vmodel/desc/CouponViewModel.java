/*
 * Description view model for a coupon: parseFields reads price, time period, tips and title, then
 * parses the getCouponApi JSON string into a Unit, and the model never reports itself as empty.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.template.ComponentModel;
import com.taobao.detail.domain.base.Unit;

public class CouponViewModel extends DescViewModel {

    public CouponViewModel(ComponentModel component) {
        super(component);
    }

    @Override
    public void parseFields(JSONObject fields) {
        String fPrice = fields.getString("price");
        String fTimePeriod = fields.getString("timePeriod");
        String fTips = fields.getString("tips");
        String fTitle = fields.getString("title");
        String getCouponApiJson = fields.getString("getCouponApi");
        // TextUtils.isEmpty covers both a missing key and an empty string, so either one skips the
        // parse.
        if (TextUtils.isEmpty(getCouponApiJson)) {
            return;
        }
        try {
            JSON.parseObject(getCouponApiJson, Unit.class);
        } catch (Exception e) {
            // malformed coupon api data is ignored
        }
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int getViewModelType() {
        return 35008;
    }
}
