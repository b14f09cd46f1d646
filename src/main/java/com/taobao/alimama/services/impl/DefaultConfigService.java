/*
 * Configuration service with no behaviour beyond reporting its registry name.
 */
package com.taobao.alimama.services.impl;

import com.taobao.alimama.services.IBaseService;

public class DefaultConfigService implements IBaseService {
    @Override
    public String getServiceName() {
        return IBaseService.Names.SERVICE_CONFIGURATION.name();
    }
}
