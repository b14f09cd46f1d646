/*
 * Mtop request object for API mtop.taobao.relation.createCvs, version 1.0, with ecode and session
 * flags set to true by default. It carries two business parameters, a sending user id and a
 * receiving user id. Every field is exposed through a getter and setter pair, and the system
 * properties can be overridden per instance the same way.
 */
package com.taobao.share.core.globalpop.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * mtop.taobao.relation.createCvs 1.0
 */
public class MtopCreateTempRelationRequest implements IMTOPDataObject {

    // 系统属性
    private String API_NAME = "mtop.taobao.relation.createCvs";
    /**
     * These defaults hold for each new instance until the matching setter changes them.
     */
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * Both user ids are null until their setters are called.
     */
    private String sendUserId = null;
    /**
     * The getter and setter for this field use the same spelling as the field name.
     */
    private String receiceUserId = null;

    public String getAPI_NAME() {
        return this.API_NAME;
    }

    public String getReceiceUserId() {
        return this.receiceUserId;
    }

    public String getSendUserId() {
        return this.sendUserId;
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

    public void setNEED_ECODE(boolean nEED_ECODE) {
        this.NEED_ECODE = nEED_ECODE;
    }

    public void setNEED_SESSION(boolean nEED_SESSION) {
        this.NEED_SESSION = nEED_SESSION;
    }

    public void setReceiceUserId(String receiceUserId) {
        this.receiceUserId = receiceUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setVERSION(String vERSION) {
        this.VERSION = vERSION;
    }

}
