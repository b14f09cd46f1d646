/*
 * Plain request object for the TAC execute API that TacMtopRequestHelper sends. It defaults to
 * version 1.0 with both NEED flags off, and the caller sets the ms code and parameter map directly
 * on public fields; the private fields are reachable only through the getters and setters.
 */
package com.taobao.android.cmykit.mtop;

import java.util.HashMap;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class TacMtopRequest implements IMTOPDataObject {
    /**
     * API名称
     * 必填项
     */
    private String API_NAME = "mtop.taobao.aihome.tac.execute";

    /**
     * 必填项
     */
    private String VERSION = "1.0";

    /**
     * 非必填项
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;

    /**
     * Key that TacMtopRequestHelper looks up in the response data to find this request's result.
     */
    public String msCodes;

    /**
     * Raw HashMap, left null unless the caller supplies one.
     */
    public HashMap paramMap;


    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    /**
     * Lists all six fields for logging; paramMap appears through its own toString.
     */
    @Override
    public String toString() {
        return "TacMtopRequest{" +
                "API_NAME='" + API_NAME + '\'' +
                ", VERSION='" + VERSION + '\'' +
                ", NEED_ECODE=" + NEED_ECODE +
                ", NEED_SESSION=" + NEED_SESSION +
                ", msCodes='" + msCodes + '\'' +
                ", paramMap='" + paramMap + '\'' +
                '}';
    }
}
