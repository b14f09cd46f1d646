/*
 * Response counterpart of the send request, with type 2, carrying only the base response fields;
 * handlerIntent builds it from the intent extras, and its argument check always passes.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;

public class SendMessageResp extends BaseResp {

    public SendMessageResp() {

    }

    public SendMessageResp(Bundle bundle) {
        fromBundle(bundle);
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
    }

    @Override
    protected boolean checkArgs() {
        return true;
    }
}
