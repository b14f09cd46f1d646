/**
 * Stand-in for the ad SDK's AlimamaZzAd: one advert of an ad-fetch answer.
 */
package com.taobao.alimama.net.pojo.response;

public class AlimamaZzAd {
}
