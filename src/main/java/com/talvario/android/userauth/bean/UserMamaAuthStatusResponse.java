/*
 * Serializable response holding two registration flags and, in alimamaRegisterInfo, a nested bean
 * that only holds a url string.
 */
package com.talvario.android.userauth.bean;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UserMamaAuthStatusResponse implements IMTOPDataObject, Serializable {

    public boolean alimamaRegistered;
    public boolean darenRegistered;
    public UserMamaAuthStatusUrlBean alimamaRegisterInfo;

    public static class UserMamaAuthStatusUrlBean implements IMTOPDataObject, Serializable {
        public String url;

    }
}
