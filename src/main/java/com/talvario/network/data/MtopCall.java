/*
 * Pairs a request, fixed at construction, with a response that may be absent and can be supplied
 * later through setResponse or passed to the second constructor.
 */
package com.talvario.network.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.network.BaseTalvarioRequest;
import com.talvario.network.interf.IMtopCall;
import com.talvario.network.interf.IMtopResponse;

public class MtopCall implements IMtopCall {
  @NonNull
  private final BaseTalvarioRequest request;
  private IMtopResponse response;
  public MtopCall(@NonNull BaseTalvarioRequest request) {
    this.request = request;
  }
  @NonNull
  public BaseTalvarioRequest getRequest() {
    return request;
  }

  /**
   * Returns the same request as getRequest; this is the IMtopCall accessor.
   */
  @NonNull
  @Override
  public BaseTalvarioRequest getMtopRequest() {
    return request;
  }
  public void setResponse(IMtopResponse response) {
    this.response = response;
  }
  @Nullable
  @Override
  public IMtopResponse getMtopResponse() {
    return response;
  }
  public MtopCall(@NonNull BaseTalvarioRequest request, @Nullable IMtopResponse response) {
    this.request = request;
    this.response = response;
  }
}
