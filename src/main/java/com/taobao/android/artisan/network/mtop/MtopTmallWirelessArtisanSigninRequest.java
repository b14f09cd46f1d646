/*
 * Request bean for the mtop sign-in call, with a getter and setter for each field. API_NAME and
 * VERSION start as the sign-in API name and 1.0, and both flags start false. The remaining fields
 * start null or 0 until a caller sets them, as AwarenessTrigger's check-in does for activity id,
 * app name, business id and type.
 */
package com.taobao.android.artisan.network.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopTmallWirelessArtisanSigninRequest implements IMTOPDataObject {
    /**
     * These are initial values; callers can replace any of them through the matching setter.
     */
    private String API_NAME = "mtop.tmall.wireless.artisan.signin";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    /**
     * metaInfo stays null unless set; the check-in path sets it only when it is given trigger
     * parameters, and its callback passes none.
     */
    private String activityId = null;
    private String metaInfo = null;
    private long bizType = 0;
    private String appName = null;
    private String bizId = null;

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

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(String metaInfo) {
        this.metaInfo = metaInfo;
    }

    public long getBizType() {
        return bizType;
    }

    public void setBizType(long bizType) {
        this.bizType = bizType;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }
}
