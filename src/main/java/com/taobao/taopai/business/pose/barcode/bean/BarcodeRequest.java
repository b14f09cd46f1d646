/*
 * Holds the request for the aggregate interface: the API name, version, session and ecode flags,
 * fixed routing values, and the actual request parameters as a string.
 */
package com.taobao.taopai.business.pose.barcode.bean;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class BarcodeRequest implements IMTOPDataObject {
    /**
     * 接口名
     */
    public String API_NAME = "mtop.fortress.csp.aggregate";

    /**
     * 版本号
     */
    public String VERSION = "1.0";

    /**
     * 是否需要ecode
     */
    public boolean NEED_ECODE = false;

    public boolean NEED_SESSION = false;

    public long cspId = 1247004;

    public int env=1;

    public int bizVersion=0;

    /**
     * 实际请求参数
     */
    public String params=null;
}
