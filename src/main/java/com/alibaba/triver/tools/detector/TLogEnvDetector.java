/*
 * Reads the TLog initializer's state and reports SUCCESS only for state 2. Any other state becomes
 * FAIL_INIT with the number appended, so state 1 gives a message ending in 当前状态:1.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.taobao.tao.log.TLogInitializer;

/**
 * tlog初始化检测
 */
public class TLogEnvDetector implements Detector {

    private Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            int state = TLogInitializer.getInstance().getInitState();
            // 2 表示已完成初始化
            if(state == 2){
                result.code = "SUCCESS";
            }else {
                result.code = "FAIL_INIT";
                result.message = "tlog为正常初始化，当前状态:"+state;
            }
        }catch (Throwable e){
            // A missing TLog class or a throwing call lands here with the throwable's message,
            // which may be null.
            result.code = "Exception";
            result.message = e.getMessage();
        }
    }

    @Override
    public Result getResult() {
        result.tag = "tlogSDK";
        result.type = Type.COREENV;
        return result;
    }
}
