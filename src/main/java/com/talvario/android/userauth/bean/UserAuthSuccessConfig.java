/*
 * Serializable network result whose nested Data carries the targetUrl that the auth-success dialog
 * opens when that url is present.
 */
package com.talvario.android.userauth.bean;

import com.talvario.network.IBaseMTOPDataObject;

import java.io.Serializable;

public class UserAuthSuccessConfig implements IBaseMTOPDataObject, Serializable {

    public Data data;

    public static class Data implements Serializable {
        public String targetUrl;
    }

}
