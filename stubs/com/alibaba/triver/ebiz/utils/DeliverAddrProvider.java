package com.alibaba.triver.ebiz.utils;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.ebiz.request.DeliverAddrBiz;
import com.alibaba.triver.ebiz.request.DeliverAddrListReq;
import com.alibaba.triver.ebiz.request.DeliverAddrListRspData;
import com.alibaba.triver.kit.api.network.CommonListener;

import java.io.Serializable;

/**
 * Stand-in for the e-commerce module's delivery-address provider: one shared instance that asks the
 * gateway (through the address-list request) for the user's saved addresses near a place and hands
 * its listener the first one with empty error code and message, or no address with the gateway's
 * error code and message (never null); reset drops the listener. ArriveAddressInfo is the chosen
 * address as the address screens hand it back.
 */
public class DeliverAddrProvider {

    public interface OnNearByDeliverAddrListener {
        void onResult(ArriveAddressInfo arriveAddressInfo, String errorCode, String errorMessage);
    }

    public static class ArriveAddressInfo implements Serializable {
        public String id;
        public String addressid;
        public String name;
        public String tel;
        public String address;
        public String province;
        public String city;
        public String cityCode;
        public String area;
        public String street;
        public String lon;
        public String lat;
        public int status;
        public String streetCode;
        public String areaCode;
        public String type;
    }

    private static DeliverAddrProvider sInstance;

    private OnNearByDeliverAddrListener listener;

    public static synchronized DeliverAddrProvider getInstance() {
        if (sInstance == null) {
            sInstance = new DeliverAddrProvider();
        }
        return sInstance;
    }

    public void setListener(OnNearByDeliverAddrListener listener) {
        this.listener = listener;
    }

    public void reset() {
        listener = null;
    }

    public void requestNearbyAddress(String appId, Bundle startParams, double longitude, double latitude,
                                     String addressId, String from) {
        DeliverAddrListReq req = new DeliverAddrListReq(appId, startParams);
        new DeliverAddrBiz(req, new CommonListener<DeliverAddrListRspData, JSONObject>() {
            @Override
            public void onSuccess(DeliverAddrListRspData result) {
                ArriveAddressInfo info = null;
                if (result != null && result.result != null && !result.result.isEmpty()) {
                    info = AddressUtils.toArriveAddressInfo(result.result.get(0));
                }
                deliver(info, "", "");
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, JSONObject data) {
                deliver(null, errorCode == null ? "" : errorCode, errorMsg == null ? "" : errorMsg);
            }
        }).execute();
    }

    private void deliver(ArriveAddressInfo info, String errorCode, String errorMessage) {
        OnNearByDeliverAddrListener l = listener;
        if (l != null) {
            l.onResult(info, errorCode, errorMessage);
        }
    }
}
