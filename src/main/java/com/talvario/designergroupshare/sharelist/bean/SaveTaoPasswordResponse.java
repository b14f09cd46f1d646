/*
 * Response of the share-command save call, holding only a textual success flag, a result code and
 * a message.
 */
package com.talvario.designergroupshare.sharelist.bean;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class SaveTaoPasswordResponse implements IMTOPDataObject, Serializable {

    public String successAndHasValue;
    public String resultCode;
    public String resultMsg;
}
