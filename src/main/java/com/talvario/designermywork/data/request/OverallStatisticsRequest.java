/*
 * Holds the parameters for the designer total-data dashboard call. The API name, version "1.0" and
 * a false ecode flag are fixed by the overrides, while contentType and date are set by the caller
 * before use.
 */
package com.talvario.designermywork.data.request;

import com.talvario.network.BaseTalvarioRequest;

public class OverallStatisticsRequest extends BaseTalvarioRequest {

  /**
   * Public and also settable through its setter, so either route can fill it; both fields stay
   * null until set.
   */
  public String contentType;
  public String date;

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public void setDate(String date) {
    this.date = date;
  }

  @Override
  public String getApiName() {
    return "mtop.valrinor.appportal.user.dashboard.designertotaldata";
  }

  @Override
  public String getApiVersion() {
    return "1.0";
  }

  @Override
  public boolean getNeedEcode() {
    return false;
  }

  /**
   * 约束
   */
  public static class Constants {

    /**
     * Not final, so the "ALL" value can be reassigned anywhere at runtime.
     */
    public static String allContentType = "ALL";
  }
}
