/*
 * Data object for a decrypted password; DesignerClipUrlWatcher reads url and createAppKey from it.
 */
package com.talvario.designer.designeroverflow.taopwd.beans;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class DescryptPwdResponse implements IMTOPDataObject, Serializable {
    public String target;
    public String content;
    public String url;
    public String createAppKey;
    public String bizId;
    public long validDate;
}
