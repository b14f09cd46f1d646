/*
 * Describes the server timestamp call for the mtop SDK. TimeStampManager passes a fresh instance
 * to Mtop.build, which reads the API name, the version and the two flags held here.
 */
package com.taobao.homeai.foundation.servertime;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetTimestampRequest implements IMTOPDataObject {

    private String API_NAME = "mtop.common.getTimestamp";

    private String VERSION = "*";

    /**
     * Both flags stay false, so the timestamp request asks for neither an ecode nor a session.
     */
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
}
