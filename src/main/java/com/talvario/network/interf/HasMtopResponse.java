package com.talvario.network.interf;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * A response that still holds the raw MtopResponse it was made from.
 */
public interface HasMtopResponse {

    MtopResponse getMtopResponse();
}
