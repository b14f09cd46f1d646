/** Stand-in for the host app framework's AppInfo: a plain stand-in with the members its callers use. */
package com.taobao.tao.diagnose.info;

public class AppInfo {
    public String appBuildVersion;

    public String appKey;

    public String appVersion;

    public String channel;

    public String packageTag;

    public String processMemory;

    public String processName;

    public String userNick;
}
