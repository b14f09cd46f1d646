/*
 * Declares three video autoplay mode codes and one query for Wi-Fi autoplay that takes a default
 * value.
 */
package com.taobao.setting.api;

import android.content.Context;

public interface ITBSettingService {
    int ONLY_WIFI_TYPE = 0;
    int MOBILE_FLOW_AND_WIFI_TYPE= 1;
    int CLOSE_TYPE = 2;

    boolean isAutoPlayVideoUnderWifi(Context context, boolean defaultValue);
}
