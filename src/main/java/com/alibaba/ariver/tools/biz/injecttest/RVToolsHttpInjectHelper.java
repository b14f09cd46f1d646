/*
 * Builds the mocked JSON bodies used by HTTP injection tests, in two shapes. buildResponse sets
 * url, status, error and errorMessage, while buildErrorResponse leaves out status. The 403 and 502
 * builders use the first shape with error codes 11 and 13. The 404 and 500 builders use the second
 * shape and put the HTTP code itself in "error". The server-error, no-permission and unauthorized
 * builders use the second shape with error codes 12, 4 and 10.
 */
package com.alibaba.ariver.tools.biz.injecttest;

import com.alibaba.fastjson.JSONObject;

/**
 * http注入数据构建帮助类。
 *
 */
public class RVToolsHttpInjectHelper {

    /**
     * 构建403返回结果。
     *
     * @param url 请求url
     * @return 构建结果
     */
    public static JSONObject buildForbiddenResult(String url) {
        return buildResponse(url, 403, 11, "mocked 403 error");
    }

    /**
     * 构建404返回结果。
     *
     * @param url 请求url
     * @return 构建结果
     */
    public static JSONObject buildNotFoundResult(String url) {
        return buildErrorResponse(url, 404, "mocked 404 error");
    }

    /**
     * 构建500返回结果。
     *
     * @param url 请求url
     * @return 构建结果
     */
    public static JSONObject buildInternalErrorResult(String url) {
        return buildErrorResponse(url, 500, "mocked 500 error");
    }

    /**
     * 构建502返回结果。
     *
     * @param url 请求url
     * @return 构建结果
     */
    public static JSONObject buildBadGatewayResult(String url) {
        return buildResponse(url, 502, 13, "mocked 502 error");
    }

    /**
     * Example: buildForbiddenResult(u) yields
     * {"url":u,"status":403,"error":11,"errorMessage":"mocked 403 error"}.
     */
    public static JSONObject buildResponse(String url, int status, int error, String errorMessage) {
        JSONObject responseData = new JSONObject();
        responseData.put("url", url);
        responseData.put("status", status);
        responseData.put("error", error);
        responseData.put("errorMessage", errorMessage);
        return responseData;
    }

    /**
     * This shape has no "status" key. Example: buildNotFoundResult(u) yields
     * {"url":u,"error":404,"errorMessage":"mocked 404 error"}.
     */
    public static JSONObject buildErrorResponse(String url, int error, String errorMessage) {
        JSONObject responseData = new JSONObject();
        responseData.put("url", url);
        responseData.put("error", error);
        responseData.put("errorMessage", errorMessage);
        return responseData;
    }

    public static JSONObject buildServerErrorResult(String url) {
        return buildErrorResponse(url, 12, "模拟服务器错误");
    }

    public static JSONObject buildNoPermissionResult(String url) {
        return buildErrorResponse(url, 4, "模拟无权限调用");
    }

    public static JSONObject buildUnauthorizedResult(String url) {
        return buildErrorResponse(url, 10, "模拟未授权调用");
    }

}
