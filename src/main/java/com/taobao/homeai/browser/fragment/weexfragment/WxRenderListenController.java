package com.taobao.homeai.browser.fragment.weexfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.alibaba.aliweex.bundle.WeexPageFragment;
import com.taobao.homeai.foundation.base.AopConroller.BaseController;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.constant.Constants;
import com.taobao.weex.utils.WXLogUtils;

/**
 * Watches the render of the owning WeexFragment's page: the progress bar stops when the page is
 * rendered or fails, and a page that fails before its view was made falls back to WindVane (the
 * browser fragment hosting it opens the page as H5).
 */
public class WxRenderListenController extends BaseController {
    private final WeexFragment weexFragment;
    private boolean viewCreated;

    public WxRenderListenController(Object context) {
        super(context);
        weexFragment = (WeexFragment) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weexFragment.setRenderListener(new WeexPageFragment.WXRenderListenerAdapter() {
            @Override
            public void onViewCreated(WXSDKInstance instance, View view) {
                viewCreated = true;
            }

            @Override
            public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
                weexFragment.stopProgress();
            }

            @Override
            public void onException(WXSDKInstance instance, String errCode, String msg) {
                weexFragment.stopProgress();
                WXLogUtils.w(WeexFragment.TAG, "render exception " + errCode + ": " + msg);
                if (!viewCreated && weexFragment.getContext() != null) {
                    Intent intent = new Intent(WeexFragment.ACTION_DEGRADE_TO_WINDVANE);
                    intent.putExtra(WeexFragment.DEGRADE_TYPE, WeexFragment.DEGRADE_TYPE_JS_ERROR);
                    intent.putExtra(WeexFragment.DEGRADE_MSG, msg);
                    intent.putExtra(Constants.WEEX_URL, weexFragment.mWeexUrl);
                    LocalBroadcastManager.getInstance(weexFragment.getContext()).sendBroadcast(intent);
                }
            }
        });
    }
}
