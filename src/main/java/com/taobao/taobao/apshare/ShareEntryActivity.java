/*
 * Transparent, title-less activity that receives share responses from Alipay and passes them to
 * ShareCallbackHandler, with itself as the Alipay event handler. Before each hand-off it makes
 * sure the Alipay share executor and its API exist. If they are missing, it registers and
 * initialises them with the app id from the share channel. onCreate and onNewIntent both follow
 * the same order: initialise, then handle.
 */
package com.taobao.taobao.apshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;

import com.alipay.share.sdk.openapi.IAPAPIEventHandler;
import com.taobao.share.multiapp.ShareBizAdapter;
import com.taobao.share.multiapp.inter.IShareChannel;
import com.ut.share.ShareApi;
import com.ut.share.ShareAppRegister;
import com.ut.share.ShareCallbackHandler;
import com.ut.share.SharePlatform;
import com.ut.share.executor.AlipayExecutor;
import com.ut.share.executor.ExecutorFactory;

public class ShareEntryActivity extends Activity implements IAPAPIEventHandler {

    /**
     * init alipay sdk
     */
    private void initAlipay() {
        AlipayExecutor executor = (AlipayExecutor) ExecutorFactory.getInstance().findExecutor(SharePlatform.Alipay);
        // Setup runs only when the executor, its Alipay object or its API is missing. Otherwise
        // the executor already set up is reused.
        if (executor == null || executor.getAlipay() == null || executor.getAlipay().getAlipayApi() == null) {
            IShareChannel shareChannel = ShareBizAdapter.getInstance().getShareChannel();
            ShareAppRegister.registerAlipay(shareChannel.getAlipayAppId());
            // The executor is looked up again after registration and canShare, rather than reusing
            // the earlier reference, which was null or incomplete.
            ShareApi.getInstance().canShare(ShareEntryActivity.this, SharePlatform.Alipay);
            ((AlipayExecutor) ExecutorFactory.getInstance().findExecutor(SharePlatform.Alipay)).
                    getAlipay().init(this, shareChannel.getAlipayAppId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView for the window feature to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        LinearLayout ll = new LinearLayout(this);
        ll.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        ll.setBackgroundResource(android.R.color.transparent);
        setContentView(ll);

        initAlipay();
        ShareCallbackHandler.handleAlipayResponse(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent below returns the new response rather than
        // the one that started the activity.
        setIntent(intent);

        initAlipay();
        ShareCallbackHandler.handleAlipayResponse(getIntent(), this);
    }

}
