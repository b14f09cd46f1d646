/** Stand-in for the AliX sku library's IDowngrade: told (with why) when the sku page can't show and falls back. */
package com.taobao.android.tbsku.downgrade;

public interface IDowngrade {
    void a(String reason);
}
