/*
 * Serves as a base for the share screens: it removes the window title, applies the theme carried
 * in the intent, and offers a toolbar helper and a loading overlay created on first use.
 * Subclasses call initToolbar after setting their layout, then show and dismiss the overlay around
 * long work. JsFinishedCallback declares two callbacks, jsFinished with a string map and jsBack
 * with no arguments.
 */
package com.taobao.taopai.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.bizrouter.BaseControllerActivity;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.view.share.LoadingView;

import java.util.Map;

public class ShareBaseActivity extends BaseControllerActivity {
    public JsFinishedCallback jsCallback;
    private LoadingView mLoadingView;

    protected boolean supported;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Remove title
        try {
            // requestWindowFeature must run before any content is added, so it sits ahead of
            // super.onCreate; if it throws, the exception is swallowed and the title stays.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
        }

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            int theme = TaopaiParams.getTheme(intent);
            // Activities that are also a BaseActivity skip this call, so the intent's theme is
            // applied only to the others.
            if (!(this instanceof BaseActivity)) {
                setTheme(theme);
            }
        }
    }

    /**
     * Needs the layout to be set already, since both ids are found with findViewById; the
     * navigation arrow finishes the activity, and the built-in title is hidden in favour of the
     * given TextView.
     */
    protected Toolbar initToolbar(@IdRes int toolbarId, @IdRes int titleId, String title) {
        final Toolbar toolbar = (Toolbar)findViewById(toolbarId);
        final TextView tv = (TextView)findViewById(titleId);
        tv.setText(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return toolbar;
    }

    @Deprecated
    public void showProgress() {
        showProgress(R.string.taopai_recorder_loading);
    }

    @Deprecated
    public void showProgress(@StringRes int resId) {
        // The overlay is built once, on first use, and reused by every later call.
        if (null == mLoadingView) {
            mLoadingView = new LoadingView(this);
        }

        mLoadingView.show();

        final String tips = getString(resId);

        // An empty string resource leaves the overlay's previous text in place.
        if (!TextUtils.isEmpty(tips)) {
            mLoadingView.updateProgressText(tips);
        }
    }

    public void dismissProgress() {
        // Does nothing if progress was never shown, and any error thrown while dismissing is
        // ignored.
        if (null != mLoadingView) {
            try {
                mLoadingView.dismiss();
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and may finish the activity; the overlay is dismissed
        // after it.
        super.onBackPressed();
        dismissProgress();
    }

    @Override
    public void finish() {
        super.finish();
    }

    public static interface JsFinishedCallback {
        void jsFinished(Map<String, String> map);

        void jsBack();
    }
}
