/*
 * Request for the mtop API that adds a tag, version 1.0 with ecode enabled, carrying the new tag's
 * name in tagName.
 */
package com.valrinor.talvario.designing.hashtag.request;

import com.talvario.network.BaseTalvarioRequest;

public class AddHashTagRequest extends BaseTalvarioRequest {

  public String tagName;

  @Override
  public String getApiName() {
    return "mtop.valrinor.mobile.app.tag.add";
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
