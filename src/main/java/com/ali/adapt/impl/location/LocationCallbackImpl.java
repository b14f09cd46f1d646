/*
 * Converts each TBLocationDTO from the location client into an AliLocationDTO and forwards it to
 * the adapter callback. Fields are copied one to one, except that longitude and latitude arrive as
 * strings and are parsed to doubles.
 */
package com.ali.adapt.impl.location;

import com.ali.adapt.api.location.AliLocationCallback;
import com.ali.adapt.api.location.AliLocationDTO;
import com.taobao.location.client.TBLocationCallback;
import com.taobao.location.common.TBLocationDTO;

public class LocationCallbackImpl implements TBLocationCallback {
    private final AliLocationCallback callback;

    public LocationCallbackImpl(AliLocationCallback callback) {
        this.callback = callback;
    }

    public void onLocationChanged(TBLocationDTO tbLocationDTO) {
        // With a null callback every update does nothing, and no parsing happens.
        if (this.callback == null) {
            return;
        }
        AliLocationDTO locationDTO = new AliLocationDTO(null);
        locationDTO.setProvinceCode(tbLocationDTO.getProvinceCode());
        locationDTO.setProvinceName(tbLocationDTO.getProvinceName());
        locationDTO.setCityCode(tbLocationDTO.getCityCode());
        locationDTO.setCityName(tbLocationDTO.getCityName());
        locationDTO.setAreaCode(tbLocationDTO.getAreaCode());
        locationDTO.setAreaName(tbLocationDTO.getAreaName());
        // "120.15" parses to 120.15. Non-numeric text throws NumberFormatException and null throws
        // NullPointerException, and either ends the update before the callback is called.
        locationDTO.setLongitude(Double.parseDouble(tbLocationDTO.getLongitude()));
        locationDTO.setLatitude(Double.parseDouble(tbLocationDTO.getLatitude()));
        locationDTO.setAltitude(tbLocationDTO.getAltitude());
        locationDTO.setAddress(tbLocationDTO.getAddress());
        locationDTO.setTimeStamp(tbLocationDTO.getTimeStamp());
        locationDTO.setIsNavSuccess(tbLocationDTO.isNavSuccess());
        locationDTO.setErrorCode(tbLocationDTO.getErrorCode());
        this.callback.onLocationChanged(locationDTO);
    }
}
