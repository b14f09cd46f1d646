/*
 * Two public strings, msCodes and paramMap, which the sole constructor sets together.
 */
package com.taobao.taopai.business.request.circle;

public class CircleParam {

    public CircleParam(String msCodes, String paramMap) {
        this.msCodes = msCodes;
        this.paramMap = paramMap;
    }

    public String msCodes;
    public String paramMap;
}
