/*
 * Response model for the Alipay authorization call: a result code and message, plus a nested data
 * object holding the integer Alipay user type and state.
 */
package com.talvario.android.alipayauth.bean;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class AlipayAuthResponse implements IMTOPDataObject, Serializable {
    public String resultCode;
    public String resultMsg;

    public AlipayInfo data;

    public static class AlipayInfo implements Serializable {
        public int alipayUserType;
        public int alipayState;
    }
}
