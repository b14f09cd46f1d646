package com.talvario.designermywork.data.request;

import com.talvario.network.BaseTalvarioRequest;

public class RankingListDetailsRequest extends BaseTalvarioRequest {

  public String date;
  /**
   * The ranking range or list type, sent as text.
   */
  public String type;

  public void setDate(String date) {
    this.date = date;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override
  public String getApiName() {
    return "mtop.valrinor.appportal.user.dashboard.rankinglist";
  }

  @Override
  public String getApiVersion() {
    return "1.0";
  }

  @Override
  public boolean getNeedEcode() {
    return false;
  }
}
