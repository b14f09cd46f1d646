/*
 * Immutable result value for vendor calls: an int code plus a message. Negative codes are failures
 * grouped by source: -1 to -4 are general, -10 and -11 are "unable" and Huawei registration, -2x
 * are Mi and -3x are MTK. Only SUCCESS and SKIP are positive, and AgentResourceInteractor treats
 * only these two as non-failures.
 */
package com.taobao.android.hresource.interactors;

public class ErrorCodeMsg {
    public final static int FAILED = -1;                                //失败
    public final static int EXCEPTION = -2;                             //异常
    public final static int OTHER = -3;                                 //其他异常
    /**
     * The agent returns this itself, without calling the vendor, when isAvailable is false.
     */
    public final static int SWITCH_CLOSED = -4;                         //开关关闭
    public final static int UNABLE = -10;                               //不能接纳
    public final static int UNABLE_HUAWEI_REGISTER_FAILED = -11;        //华为注册失败

    public final static int UNABLE_MI_SDKUNDER17 = -21;                 //MI sdk低于17
    public final static int UNABLE_MI_INIT_FAILED = -22;                //MI 初始化失败
    public final static int UNABLE_MI_CHECK_PERMISSION_FAILED = -23;    //MI 校验权限失败

    public final static int UNABLE_MTK_SO_LOADED_FAILED = -31;      //MTK so加载失败
    public final static int UNABLE_MTK_INIT_FAILED = -32;           //MTK初始化失败
    public final static int SKIP = 2;                               //跳过
    public final static int SUCCESS = 1;                            //成功

    public final int code;                  //错误码
    public final String message;            //错误信息

    public ErrorCodeMsg(int code) {
        // The message defaults to an empty string, so results built this way never carry a null
        // message.
        this(code, "");
    }

    public ErrorCodeMsg(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSkip() {
        return code == SKIP;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
