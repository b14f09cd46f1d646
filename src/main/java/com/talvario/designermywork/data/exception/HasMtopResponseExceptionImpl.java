/*
 * Checked exception that keeps the MtopResponse given to its constructor and returns that same
 * reference from getMtopResponse, so catch blocks can inspect the failed call.
 */
package com.talvario.designermywork.data.exception;

import mtopsdk.mtop.domain.MtopResponse;

public class HasMtopResponseExceptionImpl extends Exception implements
    HasMtopResponseException {

  /**
   * May be null, since the constructor does not check its argument.
   */
  private final MtopResponse response;

  public HasMtopResponseExceptionImpl(MtopResponse response) {
    this.response = response;
  }

  @Override
  public MtopResponse getMtopResponse() {
    return response;
  }
}
