/*
 * Callback that delivers a generated short link string, or reports a failure.
 */
package com.talvario.designergroupshare.interfaces;

public interface ShortLinkGeneratorCallBack {
    void onShortLinkGenerateSucceed(String shortLink);

    void onShortLinkGenerateFailed();
}
