/** Stand-in for the share SDK's BackflowConfig: a plain stand-in with the members its callers use. */
package com.taobao.share.core.config;

public class BackflowConfig {
    public static CharSequence c() { return null; }
}
