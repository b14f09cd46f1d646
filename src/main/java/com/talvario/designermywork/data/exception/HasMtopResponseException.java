/*
 * Lets a caller read the MtopResponse held by an object that reports a failed call.
 */
package com.talvario.designermywork.data.exception;

import mtopsdk.mtop.domain.MtopResponse;

public interface HasMtopResponseException {

  MtopResponse getMtopResponse();
}
