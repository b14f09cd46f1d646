/*
 * Service that supplies a location object from the Taobao location library.
 */
package com.taobao.alimama.services;

import com.taobao.location.common.TBLocationDTO;

public interface ITaobaoLocationService extends IBaseService {
    TBLocationDTO getLocation();
}
