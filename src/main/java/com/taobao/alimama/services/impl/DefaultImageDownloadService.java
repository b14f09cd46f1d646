/*
 * Image download service that does nothing beyond reporting its registry name to BaseServices.
 */
package com.taobao.alimama.services.impl;

import com.taobao.alimama.services.IBaseService;

public class DefaultImageDownloadService implements IBaseService {
    @Override
    public String getServiceName() {
        return IBaseService.Names.SERVICE_IMAGE_DOWNLOAD.name();
    }
}
