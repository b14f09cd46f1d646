/**
 * Stand-in for the detail SDK's MarketHotActivity: the answer of the supermarket's activity module (no fields
 * are read).
 */
package com.taobao.android.detail.sdk.model.network.market;

public class MarketHotActivity {
}
