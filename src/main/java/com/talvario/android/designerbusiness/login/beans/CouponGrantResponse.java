/*
 * Serializable MTOP data object for the server reply: a boolean result in data plus a message
 * string.
 */
package com.talvario.android.designerbusiness.login.beans;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Description:递发设计券接口回调
 */

public class CouponGrantResponse implements IMTOPDataObject, Serializable {
    public boolean data;
    public String message;
}
