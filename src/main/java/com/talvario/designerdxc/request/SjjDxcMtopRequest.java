/*
 * Holds the fields of one MTOP call: API name, version, app id, app version, biz type, platform,
 * and the per-call name and args. Most values are read from the TalvarioDxc singleton's adapter
 * when the object is constructed, so the adapter must be set up before a request is built.
 * SjjDxcMtopUtil.sendRequest creates one instance per call and fills in name, args and NEED_ECODE.
 */
package com.talvario.designerdxc.request;

import com.talvario.designerdxc.core.TalvarioDxc;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class SjjDxcMtopRequest implements IMTOPDataObject {

    /**
     * API_NAME and VERSION are final and have no getters. Their values come from the adapter once
     * per instance.
     */
    private final String API_NAME = TalvarioDxc.getInstance().getMtopAdapter().getApiName();
    private final String VERSION = TalvarioDxc.getInstance().getMtopAdapter().getApiVersion();
    /**
     * sendRequest overwrites NEED_ECODE with its needLogin argument. NEED_SESSION keeps its
     * default of true.
     */
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = true;
    /**
     * args holds the parameter object as a JSON string. It stays null when sendRequest receives
     * null params.
     */
    private String args = null;

    private String appVersion = TalvarioDxc.getInstance().getMtopAdapter().getAppVersion();
    public String bizType = TalvarioDxc.getInstance().getMtopAdapter().getBizType();
    private String appId = TalvarioDxc.getInstance().getMtopAdapter().getAppId();
    private String name = null;
    private String platform = "android";

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getArgs() {
        return args;
    }

    public String getBizType() {
        return bizType;
    }

    public String getName() {
        return name;
    }

    public String getPlatform() {
        return platform;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * The API name and version are not included in this text.
     */
    @Override
    public String toString() {
        return "SjjDxcMtopRequest{" +
                "  appVersion='" + appVersion + '\'' +
                ", bizType='" + bizType + '\'' +
                ", appId='" + appId + '\'' +
                ", name='" + name + '\'' +
                ", platform='" + platform + '\'' +
                ", args='" + args + '\'' +
                '}';
    }
}
