/** Stand-in for the share SDK's TBShareShortenURLService: a plain stand-in with the members its callers use. */
package com.taobao.share.shorturl;

public class TBShareShortenURLService {
}
