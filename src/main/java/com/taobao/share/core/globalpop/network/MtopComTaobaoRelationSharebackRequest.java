/*
 * Mtop request object for API mtop.com.taobao.relation.shareback, version 1.0, with ecode and
 * session flags on by default. Its only business parameter is longUrl. Each field is read and
 * written through getter and setter pairs, so one instance can be retargeted per call.
 */
package com.taobao.share.core.globalpop.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * mtop.com.taobao.relation.shareback 1.0
 */
public class MtopComTaobaoRelationSharebackRequest implements IMTOPDataObject {

    // 系统属性
    private String API_NAME = "mtop.com.taobao.relation.shareback";
    /**
     * These defaults apply to every new instance until the matching setter overrides them.
     */
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * Stays null until setLongUrl is called.
     */
    private String longUrl = null;

    public String getAPI_NAME() {
        return this.API_NAME;
    }

    public String getLongUrl() {
        return this.longUrl;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public boolean isNEED_ECODE() {
        return this.NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return this.NEED_SESSION;
    }

    public void setAPI_NAME(String aPI_NAME) {
        this.API_NAME = aPI_NAME;
    }

    public void setLongUrl(String longUrl) {
        this.longUrl = longUrl;
    }

    public void setNEED_ECODE(boolean nEED_ECODE) {
        this.NEED_ECODE = nEED_ECODE;
    }

    public void setNEED_SESSION(boolean nEED_SESSION) {
        this.NEED_SESSION = nEED_SESSION;
    }

    public void setVERSION(String vERSION) {
        this.VERSION = vERSION;
    }

}
