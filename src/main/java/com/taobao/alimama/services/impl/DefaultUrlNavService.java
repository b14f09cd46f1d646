/*
 * URL navigation service that never navigates. navigate ignores its arguments and always returns
 * false, so callers must handle that result unless another service replaces it in the registry.
 */
package com.taobao.alimama.services.impl;

import android.os.Bundle;

import com.taobao.alimama.services.IBaseService;
import com.taobao.alimama.services.IUrlNavService;

public class DefaultUrlNavService implements IUrlNavService {
    @Override
    public String getServiceName() {
        return IBaseService.Names.SERVICE_URL_NAV.name();
    }

    @Override
    public boolean navigate(String pageName, String url, String transition, Bundle extras) {
        return false;
    }
}
