/*
 * Response with a string code and a nested UserInfo whose only field is a shareType string.
 */
package com.talvario.designermine.bean;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class WirelessGetUserInfoResponse implements IMTOPDataObject, Serializable {

    public String code;

    public UserInfo data;

    public static class UserInfo implements Serializable{
        public String shareType;
    }
}
