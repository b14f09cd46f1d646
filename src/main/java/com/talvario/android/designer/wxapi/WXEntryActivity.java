/*
 * Receives WeChat open-SDK callbacks for a sign-in request and hands the result to SNSAuth under
 * the "weixin" SNS type. onCreate builds the IWXAPI from the wx_appid config value and passes the
 * launching intent to it, and onNewIntent does the same when the activity is reused. The SDK then
 * calls onResp, which turns the auth error code into a token login, a cancel or an error. The
 * activity finishes after every response, and also when the SDK reports that it could not handle
 * the intent.
 */
package com.talvario.android.designer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ali.user.mobile.model.SNSSignInAccount;
import com.alibaba.fastjson.JSON;
import com.talvario.android.designerbusiness.R;
import com.talvario.log.DesignerLog;
import com.talvario.utils.SystemUtil;
import com.taobao.android.sns4android.SNSAuth;
import com.taobao.android.sns4android.twitter.TokenModel;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Read once when the class loads, and used as both the consumerKey inside the token and the
     * account app_id.
     */
    public static final String appid = SystemUtil.getConfig("wx_appid");
    private IWXAPI api;
    public String snsType = "weixin";

    // 使用当前的 Intent 交给微信 SDK 处理，处理失败则关闭页面
    private void handleIntent(Intent ret) {
        try {
            // This reads getIntent() rather than the ret argument, so a caller must set the
            // current intent before calling here. When the SDK returns false, the page closes at
            // once instead of waiting for a callback.
            if (!api.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过WXAPIFactory工厂获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, SystemUtil.getConfig("wx_appid"), false);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This must come before handleIntent, because handleIntent reads getIntent(). Without it,
        // the old launching intent would be handled again.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        System.out.println(baseReq);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only auth responses are mapped to SNSAuth calls. Any other response type falls through
        // to finish() with no result reported.
        if (resp instanceof SendAuth.Resp) {

            SendAuth.Resp authResp = (SendAuth.Resp) resp;

            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    DesignerLog.error("WXEntry", "onResp ERR_AUTH_DENIED");
                    SNSAuth.invokeError(snsType, -1,
                            getResources().getString(R.string.aliuser_SNS_platform_auth_fail));

                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // The one-time code from WeChat becomes the token's authToken, paired with the
                    // app id. The token is then serialized to JSON by fastjson into account.token.
                    String code = authResp.code;
                    DesignerLog.error("WXEntry", "onResp code received");
                    SNSSignInAccount account = new SNSSignInAccount();
                    account.snsType = snsType;
                    TokenModel token = new TokenModel();
                    token.authToken = code;
                    token.consumerKey = appid;
                    account.token = JSON.toJSONString(token);
                    account.app_id = appid;

                    SNSAuth.invokeTokenLogin(account);
                    DesignerLog.error("WXEntry", "onResp ERR_OK");

                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    DesignerLog.error("WXEntry", "onResp ERR_USER_CANCEL ");
                    SNSAuth.invokeCancel(snsType);
                    break;
                case -5:
                    DesignerLog.error("WXEntry", "onResp SNS_platform_not_supported");
                    SNSAuth.invokeError(snsType, -1,
                            getResources().getString(R.string.aliuser_SNS_platform_not_supported));
                    break;
                // Other error codes are logged and reported as an auth failure with error code -1.
                default:
                    DesignerLog.error("WXEntry", "onResp default errCode " + resp.errCode);
                    SNSAuth.invokeError(snsType, -1,
                            getResources().getString(R.string.aliuser_SNS_platform_auth_fail));
                    break;
            }
        }
        // This runs for every response, whatever its type or error code, so the entry page closes
        // after each callback.
        finish();
    }

}
