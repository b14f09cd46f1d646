/*
 * Builds this activity's fragment from the query parameters of the intent's data URI: the page
 * name, JSON params, feed page and section names, title and flags. With no URI it returns a plain
 * empty Fragment.
 */
package com.talvario.designerdxc.fragment;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.talvario.base.components.BaseFragmentActivity;

public class SjjDXCActivity extends BaseFragmentActivity {

    @NonNull
    @Override
    protected Fragment createFragment() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            SjjDXCFragment fragment = SjjDXCFragment.newInstance(uri.getQueryParameter("pageName"));
            fragment.setParams(JSON.parseObject(uri.getQueryParameter("params")));
            fragment.setFeedPageName(uri.getQueryParameter("feedPageName"));
            fragment.setTitle(uri.getQueryParameter("title"));
            // An absent showBack means the back button is shown; an absent needLogin means
            // requests are sent without login.
            fragment.setShowBack(uri.getBooleanQueryParameter("showBack",true));
            fragment.setFeedSectionName(uri.getQueryParameter("feedSectionName"));
            fragment.setNeedLogin(uri.getBooleanQueryParameter("needLogin",false));
            fragment.setMtopInstanceId(uri.getQueryParameter("mtopInstanceId"));
            return fragment;
        } else {
            return new Fragment();
        }
    }
}
