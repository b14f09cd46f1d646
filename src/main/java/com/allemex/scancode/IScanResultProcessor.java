package com.allemex.scancode;

import android.app.Activity;

import com.alipay.mobile.mascanengine.MaScanResult;

/**
 * 
 * @Description 二维码扫码结果处理类
 * 
 */
public interface IScanResultProcessor {
    /**
     * 
     * @param activity 扫码界面
     * @param result 扫码结果
     * @return
     *          true: 事件已被处理，不需要后续处理了
     *          false: 事件未被处理，需要走下一个的 processor中去
     */
    boolean processResult(Activity activity, MaScanResult result);
}
