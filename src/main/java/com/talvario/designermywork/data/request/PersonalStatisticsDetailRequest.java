/*
 * Holds the parameters for the detail-count dashboard call. It names a fixed API at version "1.0"
 * with the ecode flag off, and carries three caller-set strings: date, contentType and a type code
 * drawn from the constants below.
 */
package com.talvario.designermywork.data.request;

import com.talvario.network.BaseTalvarioRequest;

public class PersonalStatisticsDetailRequest extends BaseTalvarioRequest {

  public String date;
  public String contentType;
  /**
   * Expected to hold one of the TYPE_ codes "1" to "5"; the setter accepts any string, including
   * null, without checking.
   */
  public String type;

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override
  public String getApiName() {
    return "mtop.valrinor.appportal.user.dashboard.detailcountdata";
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
     * Unlike the TYPE_ codes, this field is not final and can be changed at runtime.
     */
    public static String allContentType = "ALL";
    // 最近一天
    public static final String TYPE_ONE_DAY = "1";
    // 最近七天
    public static final String TYPE_SEVEN_DAY = "2";
    // 最近30天
    public static final String TYPE_THIRTY_DAY = "3";
    // 最近30周
    public static final String TYPE_THIRTY_WEEK = "4";
    // 最近30月
    public static final String TYPE_THIRTY_MONTH = "5";
  }
}
