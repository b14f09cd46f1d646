package com.taobao.android.sso.v2.launch.model;

/**
 * Stand-in for the single-sign-on SDK's ISsoRemoteParam: the device and app values the sign-on
 * hand-off asks the caller for when it starts.
 */
public interface ISsoRemoteParam {
    String getTtid();

    String getImei();

    String getImsi();

    String getServerTime();

    String getDeviceId();

    String getAppKey();

    String getApdid();

    String getUmidToken();

    String getAtlas();
}
