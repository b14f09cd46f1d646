/*
 * Contract that MtopCallbackAdapter uses to accept a live response and reshape it before success
 * is reported.
 */
package com.taobao.android.cmykit.liquid.network;

import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONObject;

public interface IDataValidator {

    /**
     * isValid must return this value for a response to count as valid; any other code is passed to
     * onMtopFail as text.
     */
    int SUCCESS = 1;

    /**
     * 数据校验
     */

    int isValid(MtopResponse response);

    /**
     * 数据转换和筛选
     */
    JSONObject convertResponse(MtopResponse response);

}
