/*
 * Request for one fixed TAC execute API, identified by the ms code it carries.
 */
package com.taobao.android.cmykit.liquid.network;

public class IHomeTacRequest extends BaseMtopRequest {

    public String msCodes;

    public IHomeTacRequest(String mscode, String verison, boolean encode) {
        this.msCodes = mscode;
        this.VERSION = verison;
        this.API_NAME = "mtop.taobao.aihome.tac.execute";
        this.NEED_ECODE = encode;
    }

    /**
     * Combines API name and ms code, so requests differ by ms code; a null msCodes just appends
     * the text "null".
     */
    @Override
    public int hashCode() {
        return (API_NAME + msCodes).hashCode();
    }
}
