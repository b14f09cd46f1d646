/*
 * Request data object for an mtop call. It carries the API name, version and the ecode and session
 * flags, each with a default value and a getter and setter, plus a public msCodes string and a raw
 * paramMap that callers fill in; toString renders every field.
 */
package com.alibaba.android.immersion.request;

import java.util.HashMap;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopImageViewerTemplateRequest implements IMTOPDataObject {
    /**
     * By default the request targets version 1.0 of this API and requires neither ecode nor
     * session; the setters let a caller override any of these per request.
     */
    private String API_NAME = "mtop.taobao.aihome.tac.execute";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;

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

    public String msCodes;
    /**
     * Raw HashMap, so keys and values of any type compile; when it is unset, toString prints
     * paramMap='null'.
     */
    public HashMap paramMap;

    @Override
    public String toString() {
        return "MtopImageViewerTemplateRequest{" +
                "API_NAME='" + API_NAME + '\'' +
                ", VERSION='" + VERSION + '\'' +
                ", NEED_ECODE=" + NEED_ECODE +
                ", NEED_SESSION=" + NEED_SESSION +
                ", msCodes='" + msCodes + '\'' +
                ", paramMap='" + paramMap + '\'' +
                '}';
    }
}
