/*
 * Request object for the mtop SDK whose public fields carry the API name, version, two flags and a
 * raw parameter map.
 */
package com.taobao.android.cmykit.liquid.network;

import java.util.HashMap;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class BaseMtopRequest implements IMTOPDataObject {

    /**
     * 必填项 ： 供子类使用
     */
    public String API_NAME;
    public String VERSION;

    /**
     * 非必填项
     */
    public boolean NEED_ECODE ;
    public boolean NEED_SESSION = false;

    public HashMap paramMap;

    /**
     * The hash depends only on API_NAME, so requests for the same API hash alike, and an unset
     * API_NAME throws NullPointerException.
     */
    @Override
    public int hashCode() {
        return API_NAME.hashCode();
    }
}
