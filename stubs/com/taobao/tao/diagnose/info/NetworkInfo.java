/** Stand-in for the host app framework's NetworkInfo: a plain stand-in with the members its callers use. */
package com.taobao.tao.diagnose.info;

public class NetworkInfo {
    public String accessType;

    public String carrier;

    public String ip;

    public String networkSpeed;
}
