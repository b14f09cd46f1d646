/**
 * Stand-in for the ad SDK's AlimamaZzAdGetResponseData: the data of an ad-fetch answer, its list
 * of adverts.
 */
package com.taobao.alimama.net.pojo.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class AlimamaZzAdGetResponseData implements IMTOPDataObject {
    public List<AlimamaZzAd> model;
}
