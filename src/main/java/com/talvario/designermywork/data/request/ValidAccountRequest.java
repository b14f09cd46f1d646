/*
 * Describes the valid-account dashboard call, which carries no parameters of its own; only the API
 * name, version "1.0" and the false ecode flag identify it.
 */
package com.talvario.designermywork.data.request;

import com.talvario.network.BaseTalvarioRequest;

public class ValidAccountRequest extends BaseTalvarioRequest {

  @Override
  public String getApiName() {
    return "mtop.valrinor.appportal.user.dashboard.validaccount";
  }

  @Override
  public String getApiVersion() {
    return "1.0";
  }

  @Override
  public boolean getNeedEcode() {
    // No ecode is requested for this call.
    return false;
  }
}
