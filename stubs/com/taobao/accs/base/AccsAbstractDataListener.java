package com.taobao.accs.base;

/** Stand-in for the push SDK's AccsAbstractDataListener: receives a push service's bind results and data. */
public abstract class AccsAbstractDataListener {
    public void onBind(String serviceId, int errorCode, TaoBaseService.ExtraInfo extraInfo) {
    }

    public void onUnbind(String serviceId, int errorCode, TaoBaseService.ExtraInfo extraInfo) {
    }

    public void onSendData(String serviceId, String dataId, int errorCode, TaoBaseService.ExtraInfo extraInfo) {
    }

    public void onData(String serviceId, String userId, String dataId, byte[] data, TaoBaseService.ExtraInfo extraInfo) {
    }

    public void onResponse(String serviceId, String dataId, int errorCode, byte[] data, TaoBaseService.ExtraInfo extraInfo) {
    }
}
