/*
 * Request object for an Mtop call. Besides the msCodes and paramMap payload, it carries API_NAME,
 * VERSION, NEED_ECODE and NEED_SESSION, which default to the TAC execute API, version 1.0, no
 * ecode and no session. Every field has a getter and setter, so a caller can point the same object
 * at another API, and toString prints every field for logging.
 */
package com.taobao.homeai.foundation.TacRequest;

import java.util.HashMap;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Mtop请求TacReq对象
 *
 */
public class MtopTacRequest implements IMTOPDataObject {
    /**
     * msCodes and paramMap are public and also have accessors, so callers may set them either way.
     */
    public String msCodes;

    /**
     * paramMap is a raw HashMap, so the compiler does not check its key and value types; toString
     * prints it through the map's own toString.
     */
    public HashMap paramMap;

    /**
     * api名称
     */
    private String API_NAME     = "mtop.taobao.aihome.tac.execute";
    /**
     * api版本
     */
    private String VERSION      = "1.0";
    /**
     * 是否需要ecode
     */
    private boolean NEED_ECODE  = false;
    /**
     * 是否需要session
     */
    private boolean NEED_SESSION = false;

    public String getMsCodes() {
        return msCodes;
    }

    public void setMsCodes(String msCodes) {
        this.msCodes = msCodes;
    }

    public HashMap getParamMap() {
        return paramMap;
    }

    public void setParamMap(HashMap paramMap) {
        this.paramMap = paramMap;
    }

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

    @Override
    public String toString() {
        return "MtopTacRequest{" +
                "API_NAME='" + API_NAME + '\'' +
                ", VERSION='" + VERSION + '\'' +
                ", NEED_ECODE=" + NEED_ECODE +
                ", NEED_SESSION=" + NEED_SESSION +
                ", msCodes='" + msCodes + '\'' +
                ", paramMap='" + paramMap + '\'' +
                '}';
    }
}
