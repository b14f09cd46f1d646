package com.taobao.homeai.browser.utils;

import android.taobao.windvane.jsbridge.WVResult;

/**
 * A failed bridge answer: {"ret":"HY_FAILED","errorCode":code}, code naming why the call failed
 * (e.g. "NO_PERMISSION", "CLOSED").
 */
public class WVErrorResult extends WVResult {

    public WVErrorResult(String errorCode) {
        super(WVResult.FAIL);
        addData("errorCode", errorCode);
    }
}
