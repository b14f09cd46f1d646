/** Stand-in for the share SDK's link-shortening service, which the share API is given to shorten links; there is no shortening server here. */
package com.taobao.share.shorturl;

public class TBShareShortenURLService {
}
