/*
 * Base activity for the login screens. It forwards activity results to the SNS auth library for
 * the matching platform, and it drops the shared login callback when the screen is destroyed.
 */
package com.talvario.designerlogin.activities;

import android.content.Intent;

import com.talvario.base.components.BaseActivity;
import com.talvario.designerlogin.DesignerLogin;
import com.taobao.android.sns4android.SNSAuth;
import com.taobao.android.sns4android.SNSPlatform;

public abstract class BaseDLoginActivity extends BaseActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 11101 goes only to the QQ handler. Any other code is offered to both the
        // PLATFORM_WEIXIN and the PLATFORM_ALIPAY3 handlers, in that order.
        if (requestCode == 11101) {
            SNSAuth.onActivityResult(SNSPlatform.PLATFORM_QQ, requestCode, resultCode, data);
        } else {
            SNSAuth.onActivityResult(SNSPlatform.PLATFORM_WEIXIN, requestCode, resultCode, data);
            SNSAuth.onActivityResult(SNSPlatform.PLATFORM_ALIPAY3, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after the superclass teardown, so every subclass clears the singleton's login
        // callback when its screen goes away.
        DesignerLogin.getInstance().clearLoginCallback();
    }
}
