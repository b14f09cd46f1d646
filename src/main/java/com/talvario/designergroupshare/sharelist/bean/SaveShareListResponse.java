/*
 * Response of the share-list save call, where successAndHasValue is compared as text to "true" and
 * data.id carries the saved list's id.
 */
package com.talvario.designergroupshare.sharelist.bean;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class SaveShareListResponse implements IMTOPDataObject, Serializable {

    public String successAndHasValue;
    public SaveData data;
    public String resultCode;
    public String resultMsg;

    public static class SaveData implements Serializable {

        public String id;
    }
}
