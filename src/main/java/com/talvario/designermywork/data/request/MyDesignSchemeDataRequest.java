package com.talvario.designermywork.data.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * One page of the signed-in designer's design schemes: limit per page and page offset.
 */
public class MyDesignSchemeDataRequest extends BaseTalvarioRequest {

  public String limit;
  public String offset;

  public void setLimit(String limit) {
    this.limit = limit;
  }

  public void setOffset(String offset) {
    this.offset = offset;
  }

  @Override
  public String getApiName() {
    return "mtop.valrinor.appportal.user.designscheme.list";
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
