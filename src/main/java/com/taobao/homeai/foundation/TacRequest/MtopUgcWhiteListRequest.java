/*
 * Mtop request object for the UGC white-list query. It targets the same TAC execute API and
 * version 1.0 as MtopTacRequest but sets NEED_SESSION to true by default, so the request asks for
 * a session.
 */
package com.taobao.homeai.foundation.TacRequest;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Mtop请求UgcWhiteList
 */
public class MtopUgcWhiteListRequest implements IMTOPDataObject {
    // 请求api名,默认mtop.taobao.aihome.tac.execute
    private String API_NAME = "mtop.taobao.aihome.tac.execute";

    // 请求版本号
    private String VERSION = "1.0";

    /**
     * 是否需要ecode
     */
    private boolean NEED_ECODE = false;
    /**
     * 是否需要session
     */
    private boolean NEED_SESSION = true;

    /**
     * Unlike MtopTacRequest, msCodes and paramMap here are private and start as null, and paramMap
     * is a String rather than a map, so the caller must pass parameters already serialized as
     * text.
     */
    private String msCodes = null;
    private String paramMap = null;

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

    public String getMsCodes() {
        return msCodes;
    }

    public void setMsCodes(String msCodes) {
        this.msCodes = msCodes;
    }

    public String getParamMap() {
        return paramMap;
    }

    public void setParamMap(String paramMap) {
        this.paramMap = paramMap;
    }
}
