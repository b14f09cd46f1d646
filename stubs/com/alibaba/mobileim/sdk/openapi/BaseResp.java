/** Stand-in for the WangWang open SDK's BaseResp: the WangWang app's answer to a request, carried in a Bundle. */
package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;

public abstract class BaseResp implements WWConstants {
    public int errCode;
    public String errStr;

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("wwapi_baseresp_errcode");
        errStr = bundle.getString("wwapi_baseresp_errstr");
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt(WWAPI_COMMAND_TYPE, getType());
        bundle.putInt("wwapi_baseresp_errcode", errCode);
        bundle.putString("wwapi_baseresp_errstr", errStr);
    }

    public abstract int getType();

    protected abstract boolean checkArgs();
}
