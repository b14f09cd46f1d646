/*
 * Hosts one fragment picked from the launching intent: the string extra "target" is parsed as a
 * Uri, a true "disableDefaultAnim" query flag turns off the transition, and a copy of the intent
 * carrying that Uri as data is matched by FragmentRouter.
 */
package com.taobao.homeai.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.taobao.homeai.foundation.base.BaseFragmentActivity;
import com.taobao.router.core.FragmentRouter;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Fragment的容器
 * 通过intent中target字段指定要加载的Fragment的Uri
 */
public class FragmentContainerActivity extends BaseFragmentActivity {
    @Override
    public ISupportFragment getMainFragment(Intent bundle) {
        String targetURi=bundle.getStringExtra("target");
        if(TextUtils.isEmpty(targetURi)){
            return null;
        }

        Uri target = Uri.parse(targetURi);
        if(target.getBooleanQueryParameter("disableDefaultAnim", false)){
            overridePendingTransition(0, 0);
        }

        // The clone leaves the caller's intent unchanged while the copy gets the target as its
        // data for route matching.
        Intent realIntent = (Intent) bundle.clone();
        realIntent.setData(target);
        return FragmentRouter.getMatchFragment(this, realIntent);
    }
}
