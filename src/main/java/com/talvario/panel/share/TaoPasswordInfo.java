/*
 * Serializable data object for a share password: its url, business type, text, log id and validity
 * value.
 */
package com.talvario.panel.share;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class TaoPasswordInfo implements IMTOPDataObject, Serializable {
    /**淘口令*/
    public String url;
    public String bizType;
    /**淘口令文案*/
    public String content;
    public String detailLogId;
    /** 有效期*/
    public long validDate;

}
