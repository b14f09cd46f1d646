/*
 * Serializable record of one resolved location: its coordinates, city, city code, country,
 * province and the time it was updated.
 */
package com.talvario.android.designerbusiness.location;

import java.io.Serializable;

public class TalvarioLocationEntry implements Serializable {
    public double latitude;
    public double longitude;
    public String city;
    public String cityCode;
    public String country;
    public String province;
    public long updateTime;
}
