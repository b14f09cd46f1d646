/** Stand-in for the host app framework's DiagnoseInfo: the app, device and network facts and business context of one diagnosis report. */
package com.taobao.tao.diagnose.info;

public class DiagnoseInfo {
    public AppInfo appInfo;

    public String bizInfo;

    public DeviceInfo deviceInfo;

    public NetworkInfo networkInfo;
}
