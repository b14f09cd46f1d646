/*
 * Request for the mtop API that recommends tags, version 1.0 with ecode enabled, carrying the room
 * type id the recommendation is for.
 */
package com.valrinor.talvario.designing.hashtag.request;

import com.talvario.network.BaseTalvarioRequest;

public class RecommendHashTagRequest extends BaseTalvarioRequest {

  public int roomTypeId;

  @Override
  public String getApiName() {
    return "mtop.valrinor.mobile.app.tag.rec";
  }

  @Override
  public String getApiVersion() {
    return "1.0";
  }

  @Override
  public boolean getNeedEcode() {
    return true;
  }
}
