/*
 * Validates conditions and reports failures: checkExpression hands its flag straight back, and on
 * false sends the message to illegal, which logs it and passes it to commitError for TLog.
 */
package com.taobao.gpuviewx;

import com.taobao.tao.log.TLog;

public final class Utils {

    /*** 实现条件表达式的简化检查，校验失败时做日志上报
     */
    public static final boolean checkExpression(boolean expression, Object msgObj){
        if( !expression ){
            illegal(msgObj);
        }
        return expression;
    }

    /*** 非法时的处理，主要是上报与Debug
     */
    public static final void illegal(Object msgObj){
        Log.e("illegal",msgObj);
        commitError(msgObj);
    }

    /*** 向tlog上报错误
     */
    public static void commitError(final Object msgObj) {

        if (msgObj != null) {
            // TLog errors are caught here so reporting cannot throw out of commitError.
            try {
                TLog.loge("GPUView", "checkError" , msgObj.toString());
            } catch (Throwable e) {
                Log.e("commitError" , "TLog failed");
            }
        }
    }
}
