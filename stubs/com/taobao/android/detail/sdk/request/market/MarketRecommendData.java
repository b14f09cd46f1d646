/**
 * Stand-in for the detail SDK's MarketRecommendData: the answer of the supermarket's
 * recommendation request (no fields are read).
 */
package com.taobao.android.detail.sdk.request.market;

public class MarketRecommendData {
}
