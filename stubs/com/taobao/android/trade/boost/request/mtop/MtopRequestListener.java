/**
 * Stand-in for the trade request kit's MtopRequestListener: a RequestListener of a gateway request,
 * whose failure is the gateway's response.
 */
package com.taobao.android.trade.boost.request.mtop;

import mtopsdk.mtop.domain.MtopResponse;

public interface MtopRequestListener<T> extends RequestListener<T, MtopResponse> {
}
