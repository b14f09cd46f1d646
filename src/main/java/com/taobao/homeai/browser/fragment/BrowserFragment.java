package com.taobao.homeai.browser.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taobao.homeai.browser.fragment.weexfragment.WeexFragment;
import com.taobao.ihomed.R;
import com.taobao.weex.constant.Constants;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * A page of the app shown by URL: a Weex page (WeexFragment) when NavWeexProcessor takes the URL
 * for one, else an H5 page (WebFragment). The URL is the "url" argument, or the "url" query
 * parameter of the route the fragment was opened by ("full_path"). A Weex page that fails falls
 * back to the H5 page of the same URL.
 */
public class BrowserFragment extends SupportFragment {
    public static final String KEY_URL = "url";
    public static final String KEY_FULL_PATH = "full_path";

    private String mUrl;
    private boolean mWasInvisible;

    private final BroadcastReceiver mDegradeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String weexUrl = intent.getStringExtra(Constants.WEEX_URL);
            // The page may have added its own parameters to the URL, so a prefix match is ours.
            if (!TextUtils.isEmpty(mUrl) && weexUrl != null && weexUrl.startsWith(mUrl)
                    && findChildFragment(WeexFragment.class) != null && isAdded()) {
                showPage(WebFragment.newInstance(mUrl));
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrl = readUrl(getArguments());
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mDegradeReceiver,
                new IntentFilter(WeexFragment.ACTION_DEGRADE_TO_WINDVANE));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.homeai_browser_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restart the child fragment manager brings the page back by itself.
        if (savedInstanceState == null && !TextUtils.isEmpty(mUrl)) {
            if (NavWeexProcessor.isWeexUrl(mUrl)) {
                showPage(WeexFragment.newInstance(getContext(), WeexFragment.class,
                        NavWeexProcessor.getBundleUrl(mUrl), mUrl, null));
            } else {
                showPage(WebFragment.newInstance(mUrl));
            }
        }
    }

    static String readUrl(Bundle args) {
        if (args == null) {
            return null;
        }
        String url = args.getString(KEY_URL);
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(args.getString(KEY_FULL_PATH))) {
            Uri route = Uri.parse(args.getString(KEY_FULL_PATH));
            url = route.isHierarchical() ? route.getQueryParameter(KEY_URL) : null;
        }
        return url;
    }

    private void showPage(Fragment page) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.homeai_browser_fragment_container, page)
                .commitAllowingStateLoss();
    }

    /** The page URL this fragment shows. */
    public String getUrl() {
        return mUrl;
    }

    /** Whether the page is refreshed each time it shows again after being hidden or in the background. */
    protected boolean needBackgroundResume() {
        return false;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mWasInvisible && needBackgroundResume()) {
            onRefresh();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        mWasInvisible = true;
    }

    /** Refreshes the page: the Weex page renders again, the H5 page reloads. */
    public void onRefresh() {
        WeexFragment weexFragment = findChildFragment(WeexFragment.class);
        if (weexFragment != null) {
            weexFragment.reload();
            return;
        }
        WebFragment webFragment = findChildFragment(WebFragment.class);
        if (webFragment != null && webFragment.getWebView() != null) {
            webFragment.getWebView().reload();
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mDegradeReceiver);
        super.onDestroy();
    }
}
