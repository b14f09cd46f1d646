/*
 * Adapts an mtop SDK MtopResponse to IMtopResponse. Its body is parsed eagerly in the constructor,
 * so getResponse and getData return ready fastjson objects, and the original response stays
 * reachable through getMtopResponse.
 */
package com.talvario.network.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.network.interf.HasMtopResponse;
import com.talvario.network.interf.IMtopResponse;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import mtopsdk.mtop.domain.MtopResponse;

public class MtopResponseWrapper implements IMtopResponse, HasMtopResponse , Serializable {

  private final MtopResponse mtopResponse;
  private JSONObject response = new JSONObject();
  private JSONObject data = new JSONObject();

  public MtopResponseWrapper(MtopResponse mtopResponse) {
    this.mtopResponse = mtopResponse;
    if (mtopResponse != null) {
      // The raw bytes are decoded as UTF-8 and parsed as the full JSON body, while the data
      // object's string form is re-parsed separately; when either source is null, the empty
      // default stays.
      if (mtopResponse.getBytedata() != null) {
        response =
            JSON.parseObject(new String(mtopResponse.getBytedata(), StandardCharsets.UTF_8));
      }
      if (mtopResponse.getDataJsonObject() != null) {
        data = JSON.parseObject(mtopResponse.getDataJsonObject().toString());
      }
    }
  }

  @Override
  public JSONObject getData() {
    return data;
  }

  @Override
  public MtopResponse getMtopResponse() {
    return this.mtopResponse;
  }

  @Override
  public JSONObject getResponse() {
    return response;
  }

  @Override
  public String getRetCode() {
    // A null MtopResponse yields "response invalid" here and false from isApiSuccess.
    return mtopResponse == null ? "response invalid" : mtopResponse.getRetCode();
  }

  @Override
  public boolean isApiSuccess() {
    return mtopResponse != null && mtopResponse.isApiSuccess();
  }
}
