/*
 * Loads a Weex page from a fixed hard-coded address into a fragment inside the root layout and
 * logs render exceptions through a listener.
 */
package com.taobao.taopai.business;

import com.alibaba.aliweex.bundle.WeexPageFragment;
import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.logging.Log;
import com.taobao.weex.WXSDKInstance;

public class TPWeexBaseActivity extends BaseActivity {
    private static String URL = "http://203.0.113.10:3333/src/pages/homepage.html?wh_weex=true";
    WeexPageFragment weexPageFragment;
    @Override
    protected void init() {
        setContentView(R.layout.taopai_weex_root);
        // Config render url path

        weexPageFragment = (WeexPageFragment) WeexPageFragment.newInstanceWithUrl(this, WeexPageFragment.class, URL, URL, R.id.fl_weex_root);
        weexPageFragment.setRenderListener(new WeexListener());
    }



    public class WeexListener extends WeexPageFragment.WXRenderListenerAdapter {

        @Override
        public void onException(WXSDKInstance wxsdkInstance, String errCode, String s1) {
            super.onException(wxsdkInstance, errCode, s1);
            Log.e("tpWeex", "onException: "+errCode +"s1"+s1);
        }
    }
}
