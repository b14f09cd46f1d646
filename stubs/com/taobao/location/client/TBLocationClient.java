/**
 * Stand-in for the location SDK's TBLocationClient: there is no location device here, so there is
 * no cached location.
 */
package com.taobao.location.client;

import com.taobao.location.common.TBLocationDTO;

public class TBLocationClient {
    public static TBLocationDTO getCacheLocation() {
        return null;
    }
}
