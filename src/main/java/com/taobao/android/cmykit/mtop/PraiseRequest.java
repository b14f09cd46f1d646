/*
 * Request for a fixed like API, aimed at a resource given by its id, name and type fields.
 */
package com.taobao.android.cmykit.mtop;

public class PraiseRequest extends AbsProxyRequest {
    public static final String API_NAME = "mtop.tmall.wireless.fun.funlikeservice.likeandget";
    /**
     * The ms code is always null, so DataRepository skips unwrapping and reports the whole body as
     * success.
     */
    public static final String msCodes = null;
    public String VERSION = "1.0";
    public String resourceId;           // 对象ID
    public String resourceName;         // 对象name
    public String resourceApp;          // 对象类型
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = false;

    public String getMSCode() {
        return msCodes;
    }

    @Override
    public String getApiName() {
        return API_NAME;
    }
}
