/*
 * Hosts a Weex page fragment in the taopai_weex_root layout and returns what the page reports as
 * the activity result. The page URL comes from the url extra. When that extra is empty, it comes
 * from the url query parameter of the intent's data URI, and in that case every query parameter is
 * also forwarded to the page as a JSON object.
 */
package com.taobao.taopai.business.pose.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.aliweex.bundle.WeexPageFragment;
import com.taobao.ihomed.R;
import com.taobao.taopai.business.ShareBaseActivity;
import com.taobao.taopai.business.common.BaseActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PoseWeexActivity extends BaseActivity {

    public static final String KEY_URL = "url";

    private WeexPageFragment weexPageFragment;
    private WeexPageFragment.WXRenderListenerAdapter wxRenderListenerAdapter =
            new WeexPageFragment.WXRenderListenerAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taopai_weex_root);
        // Assigns the inherited jsCallback. A finished result map becomes the extras of a
        // RESULT_OK result intent, and a back request goes to goNext.
        jsCallback = new ShareBaseActivity.JsFinishedCallback() {
            @Override
            public void jsFinished(Map<String, String> resultMap) {
                // A null map leaves the result unset, so the caller sees the default
                // RESULT_CANCELED.
                if(resultMap != null) {
                    Intent intent = new Intent();
                    for(Map.Entry<String, String> entry : resultMap.entrySet()) {
                        intent.putExtra(entry.getKey(), entry.getValue());
                    }
                    setResult(RESULT_OK, intent);
                }
            }

            @Override
            public void jsBack() {
                goNext();
            }
        };
        String url = getIntent().getStringExtra(KEY_URL);
        JSONObject queryParams = new JSONObject();
        // Query parameters are collected only in this URI branch. When the url extra is present,
        // the page gets an empty JSON object, "{}".
        if(TextUtils.isEmpty(url) && getIntent().getData() != null) {
            url = getIntent().getData().getQueryParameter(KEY_URL);
            try {
                for(String key : getIntent().getData().getQueryParameterNames()) {
                    queryParams.put(key, getIntent().getData().getQueryParameter(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The same url is passed for both URL arguments, and the fragment is placed into the
        // fl_weex_root container.
        weexPageFragment = (WeexPageFragment)WeexPageFragment.newInstanceWithUrl(this,
                    WeexPageFragment.class, url, url, null, queryParams.toString(), R.id.fl_weex_root);
        weexPageFragment.setRenderListener(wxRenderListenerAdapter);
    }

}
