/** Stand-in for the share SDK's SDKConfig: a plain stand-in with the members its callers use. */
package com.taobao.share.config;

public class SDKConfig {
    public static long globalPopPeriod;
}
