/*
 * Exposes one JS-bridge action, "enableShake", which reads a boolean from the JSON params and
 * forwards it to ShakeSwitchService.
 */
package com.taobao.android.shake.api;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public class ShakeSwitchBridge extends WVApiPlugin {

    /**
     * Returns true only for the exact action "enableShake". Any other action, including null or
     * empty, returns false so the bridge can report it as unhandled.
     */
    @Override
    public boolean execute(String action, String params, WVCallBackContext callback){
        boolean flag = false;
        if(!TextUtils.isEmpty(action)){
            if(TextUtils.equals(action, "enableShake")){
                flag = true;
                enableShake(params);
            }
        }
        return flag;
    }

    /**
     * Null params, malformed JSON or a missing "enable" key throw inside the try and are
     * swallowed. In each of those cases enable stays false, so the call asks to turn shake off.
     */
    public synchronized void enableShake(String params){
        boolean enable = false;
        try{
            enable = JSON.parseObject(params).getBoolean("enable");
        }catch (Exception e){
        }
        ShakeSwitchService.getInstance().enableShake(enable);
    }
}
