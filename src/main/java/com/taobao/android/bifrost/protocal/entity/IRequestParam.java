/*
 * Read access to a request's api, version, parameter map and getUtStartCode, plus public clone.
 */
package com.taobao.android.bifrost.protocal.entity;

import java.util.HashMap;

public interface IRequestParam extends Cloneable{

    public Object clone();

    public int getUtStartCode();

    public String getApi();

    public String getApiVersion();

    public HashMap getParam();

}
