/*
 * Receives audit status from the verification flow, wraps it as {"auditStatus": n} in a WVResult
 * and hands it to the owning NativeVerifyApi's callbackContext.m. That field is read at call time,
 * so whatever callback context executeApi last stored is used.
 */
package com.alibaba.security.rp.jsbridge;

import android.taobao.windvane.jsbridge.WVResult;

import com.alibaba.security.rp.scanface.AuditResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyResultCallback implements AuditResultCallback {
    final NativeVerifyApi owner;

    VerifyResultCallback(NativeVerifyApi owner) {
        this.owner = owner;
    }

    @Override
    public void onAuditStatus(int auditStatus) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auditStatus", auditStatus);
        } catch (JSONException e) {
        }
        WVResult wvResult = new WVResult();
        wvResult.f(jsonObject);
        owner.callbackContext.m(wvResult);
    }
}
