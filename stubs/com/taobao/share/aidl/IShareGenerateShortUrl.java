/** Stand-in for the share SDK's IShareGenerateShortUrl: a plain stand-in with the members its callers use. */
package com.taobao.share.aidl;

public class IShareGenerateShortUrl {
}
