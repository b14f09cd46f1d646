/*
 * Contract for registry entries: each service reports the name BaseServices stores it under,
 * normally one of the Names constants.
 */
package com.taobao.alimama.services;

import androidx.annotation.Keep;

public interface IBaseService {

    @Keep
    public enum Names {
        SERVICE_CONFIGURATION,
        SERVICE_IMAGE_DOWNLOAD,
        SERVICE_LOGIN,
        SERVICE_USER_TRACK,
        SERVICE_TIME,
        SERVICE_URL_NAV,
        SERVICE_TAOBAO_LOCATION
    }

    String getServiceName();
}
