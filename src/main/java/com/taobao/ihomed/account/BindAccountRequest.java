/*
 * Describes one MTOP call: an API name, a version, two flags and a raw parameter map, each
 * readable and replaceable through plain getters and setters. It implements the MTOP SDK's
 * data-object marker interface, and toString prints every field.
 */
package com.taobao.ihomed.account;

import java.util.HashMap;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class BindAccountRequest implements IMTOPDataObject {

    /**
     * These initial values are what every new instance starts with, and the setters below can
     * overwrite them on a single object.
     */
    private String API_NAME = "mtop.valrinor.app.users.binding.autocheck";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = false;

    /**
     * Raw, public HashMap that no constructor sets, so it stays null until setParamMap or a direct
     * assignment, and toString then prints null for it.
     */
    public HashMap paramMap;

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
        return "BindAccountRequest{" +
                "API_NAME='" + API_NAME + '\'' +
                ", VERSION='" + VERSION + '\'' +
                ", NEED_ECODE=" + NEED_ECODE +
                ", NEED_SESSION=" + NEED_SESSION +
                ", paramMap='" + paramMap + '\'' +
                '}';
    }
}
