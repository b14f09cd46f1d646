/*
 * Keys and code values for the tac.execute bodies built in DataService; MSCODE and PARAM_MAP equal
 * CircleParam's field names, so both body forms share keys.
 */
package com.taobao.android.publisher.service;

public class DataServiceConstants {

    public static final String MSCODE = "msCodes";

    public static final String MSCODE_GET_TAGS = "2019011401";
    public static final String MSCODE_SEARCH_TAGS = "2019011402";
    public static final String MSCODE_GET_POST_RES = "2019031102";

    public static final String TYPE = "type";
    public static int TYPE_TAG_RECOMMONDS = 1;
    public static int TYPE_TAG_SEARCH = 2;
    public static String KEY_WORD = "keyword";

    public static final String PARAM_MAP = "paramMap";

}
