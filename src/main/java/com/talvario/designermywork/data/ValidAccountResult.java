package com.talvario.designermywork.data;

import com.talvario.network.IBaseMTOPDataObject;

import java.io.Serializable;

/**
 * Whether the user's account may see the dashboard. It is cached per user, so it is Serializable.
 */
public class ValidAccountResult implements IBaseMTOPDataObject, Serializable {

    /**
     * The result code the server gives when no account is bound yet.
     */
    public static final String CODE_NOT_BIND = "NOT_BIND";

    boolean valid;
    String code;
    String imgUrl;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The image of the binding guide, shown when no account is bound.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isNotBindResult() {
        return !valid && CODE_NOT_BIND.equals(code);
    }
}
