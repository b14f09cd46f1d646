/** Stand-in for the share SDK's ImageTool: a plain stand-in with the members its callers use. */
package com.taobao.share.core.globalpop.util;

public class ImageTool {
    public static final String STRATEGY_CONFIG = "strategy_config";
}
