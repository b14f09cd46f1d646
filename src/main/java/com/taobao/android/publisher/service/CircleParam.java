/*
 * Request body whose public fields serialize to the msCodes and paramMap keys DataService uses.
 */
package com.taobao.android.publisher.service;

public class CircleParam {
    public String msCodes;
    public String paramMap;

    public CircleParam(String msCode,String paramsJson){
        this.msCodes = msCode;
        this.paramMap = paramsJson;
    }
}
