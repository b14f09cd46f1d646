/*
 * Response pairing a string code with an ExhibitionUserInfo payload.
 */
package com.talvario.designermine.bean;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetUserInfoResponse implements IMTOPDataObject, Serializable {
    public String code;
    public ExhibitionUserInfo data;
}
