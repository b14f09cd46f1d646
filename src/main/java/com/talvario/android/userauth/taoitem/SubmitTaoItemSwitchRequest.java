/*
 * Request that submits the sync switch; TaoItemSettings builds it with the desired value in
 * agreeAsync. The API name is exposed as a public constant, and getNeedEcode returns false.
 */
package com.talvario.android.userauth.taoitem;

import com.talvario.network.BaseTalvarioRequest;

public class SubmitTaoItemSwitchRequest extends BaseTalvarioRequest {

    /**
     * Public, so other code can refer to this API name without creating a request.
     */
    public static final String API_NAME = "mtop.taobao.ihome.goods.user.app.agreesync";

    /**
     * Holds the constructor argument; true when the user agrees to syncing.
     */
    public boolean agreeAsync;

    public SubmitTaoItemSwitchRequest(boolean agreeAsync) {
        this.agreeAsync = agreeAsync;
    }

    @Override
    public String getApiName() {
        return API_NAME;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }
}
