/** Stand-in for the host app framework's DeviceInfo: a plain stand-in with the members its callers use. */
package com.taobao.tao.diagnose.info;

public class DeviceInfo {
    public String availableMemory;

    public String brand;

    public String country;

    public String cpu;

    public String deviceId;

    public String displayOs;

    public String imei;

    public String imsi;

    public String isRoot;

    public String language;

    public String model;

    public String os;

    public String osVersion;

    public String platform;

    public String resolution;

    public String rom;

    public String sdAvailableSize;

    public String sdTotalSize;

    public String totalMemory;

    public String utdid;
}
