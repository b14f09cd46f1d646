/** Stand-in for the share SDK's StartShareMenuJsBrige: the web-view bridge plugin that opens the share menu; a plain plugin that handles no action. */
package com.ut.share.business;

public class StartShareMenuJsBrige extends android.taobao.windvane.jsbridge.WVApiPlugin {
}
