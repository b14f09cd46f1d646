/*
 * Coupon query request whose convertParams reads pageNo and pageSize as strings from the Flutter
 * parameter map and parses them into ints.
 */
package com.talvario.android.designerbusiness.flutterrequest;

import java.util.Map;

/**
 * 领券中心
 */
public class FlutterCouponsQueryRequest extends FlutterBaseRequest {

    public int pageNo; //页码

    public int pageSize; //每页返回几条

    public FlutterCouponsQueryRequest(boolean needSession, Object arguments) {
        super(needSession, arguments);
    }

    @Override
    void convertParams(Map<String, Object> params) {
        if (params != null) {
            if (params.containsKey("pageNo")) {
                // A missing key is skipped. A non-String value, a null value or unparsable text
                // such as "abc" is caught and printed, leaving the field at its default of 0, so
                // one bad value does not stop the other key from being read.
                try {
                    String pageNo = (String) params.get("pageNo");
                    this.pageNo = Integer.parseInt(pageNo);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            if (params.containsKey("pageSize")) {
                try {
                    String pageSize = (String) params.get("pageSize");
                    this.pageSize = Integer.parseInt(pageSize);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

}
