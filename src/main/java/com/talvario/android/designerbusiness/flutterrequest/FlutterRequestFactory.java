/*
 * Chooses the concrete request class from the api_name in a Flutter argument map and passes the
 * same arguments on, so the chosen constructor reads them again.
 */
package com.talvario.android.designerbusiness.flutterrequest;

import java.util.Map;

public class FlutterRequestFactory {

    public static FlutterBaseRequest create(boolean needTaoSession, Object arguments) {
        if (arguments instanceof Map) {
            Map maps = (Map) arguments;
            if (maps.containsKey("api_name")) {
                String apiName = (String) maps.get("api_name");

                // null is returned for a non-Map argument, a missing or null api_name, or an
                // unknown name, so callers must check the result before sending it.
                if (apiName == null) return null;

                switch (apiName) {
                    case "mtop.valrinor.app.config.mt.get":
                        return new FlutterTestRequest(needTaoSession, arguments);
                    case "mtop.valrinor.tpdesign.designer.coupon.card.query":
                        return new FlutterCouponsQueryRequest(needTaoSession, arguments);
                    default:
                        return null;
                }
            }

        }

        return null;
    }


}
