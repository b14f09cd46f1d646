/** Stand-in for the host app framework's DiagnoseInfo: a plain stand-in with the members its callers use. */
package com.taobao.tao.diagnose.info;

public class DiagnoseInfo {
    public String appInfo;

    public String bizInfo;

    public String deviceInfo;

    public String networkInfo;
}
