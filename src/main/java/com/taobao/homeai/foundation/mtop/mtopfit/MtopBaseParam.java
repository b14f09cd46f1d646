/*
 * Public request parameters defaulting to an empty API name, version 1.0, and no ecode or session.
 */
package com.taobao.homeai.foundation.mtop.mtopfit;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopBaseParam implements IMTOPDataObject {
    public String API_NAME = "";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = false;
}
