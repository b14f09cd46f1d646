/*
 * Typed response for the sign-in call: the mtop BaseOutDo base plus a payload returned by the
 * overridden getData.
 */
package com.taobao.android.artisan.network.mtop;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopTmallWirelessArtisanSigninResponse extends BaseOutDo {
    private MtopTmallWirelessArtisanSigninResponseData data;

    @Override
    public MtopTmallWirelessArtisanSigninResponseData getData() {
        return this.data;
    }

    public void setData(MtopTmallWirelessArtisanSigninResponseData data) {
        this.data = data;
    }
}
