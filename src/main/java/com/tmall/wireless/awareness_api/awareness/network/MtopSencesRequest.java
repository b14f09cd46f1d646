/*
 * Request data object for the mtop API "mtop.tmall.caitlin.awareness.fetchmatchsences" at version
 * 1.0, holding the API name, version, ecode and session flags, a parameter string and a user id,
 * each with a getter and a setter.
 */
package com.tmall.wireless.awareness_api.awareness.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopSencesRequest implements IMTOPDataObject  {

    // api名称
    private String API_NAME = "mtop.tmall.caitlin.awareness.fetchmatchsences";

    // api版本号
    private String VERSION="1.0";

    // 是否需要ecode
    private boolean NEED_ECODE=false;

    // 是否需要session
    private boolean NEED_SESSION=false;
    /**
     * The parameter string stays null and userId stays 0 until their setters are called.
     */
    private String params = null;
    private long userId = 0;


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

    public String getParams() {
        return params;
    }
    public void setParams(String params){
        this.params = params;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


}
