/*
 * Serializable query response wrapping a result code string and the user's profile bean.
 */
package com.talvario.android.userauth.bean;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UserProInfoQueryResponse implements IMTOPDataObject, Serializable {

    public String code;
    public UserProInfoBean data;

}
