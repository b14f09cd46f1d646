/*
 * Response body that mtop fills for LocationListBusiness; getData returns the data field as is.
 */
package com.taobao.taopai.business.request.location;

import mtopsdk.mtop.domain.BaseOutDo;

public class LocationListResponse extends BaseOutDo {
    public LocationListModel data;

    @Override
    public LocationListModel getData() {
        return this.data;
    }
}
