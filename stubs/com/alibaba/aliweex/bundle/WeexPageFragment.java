package com.alibaba.aliweex.bundle;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Weex container's WeexPageFragment: a fragment that shows one Weex page, given
 * by its bundle URL and render URL in the arguments. The page renders through the Weex renderer's
 * stand-in (an empty view, reported rendered); the fragment's progress bar shows until then.
 */
public class WeexPageFragment extends Fragment {
    public static final String FRAGMENT_TAG = "weex_page";
    public static final String FRAGMENT_ARG_BUNDLE_URL = "arg_bundle_url";
    public static final String FRAGMENT_ARG_RENDER_URL = "arg_render_url";
    public static final String FRAGMENT_ARG_FROM_ACTIVITY = "arg_from_activity";
    public static final String FRAGMENT_ARG_CUSTOM_OPT = "arg_custom_opt";
    public static final String FRAGMENT_ARG_INIT_DATA = "arg_init_data";

    private WXSDKInstance mInstance;
    private FrameLayout mContainer;
    private IWXRenderListener mRenderListener;
    private WeexPageContract.IProgressBar mProgressBar;
    private WeexPageContract.IUTPresenter mUserTrackPresenter;
    private boolean mUserTrackEnable = true;
    private boolean mDynamicUrlEnable;
    private String mOriginalUrl;

    /** Adds a page of class cls to the activity's container and returns it. */
    public static androidx.fragment.app.Fragment newInstanceWithUrl(FragmentActivity activity, Class<? extends WeexPageFragment> cls,
                                                                    String url, String renderUrl, int containerId) {
        return newInstanceWithUrl(activity, cls, url, renderUrl, null, null, containerId);
    }

    /** As above, with custom options and the page's initial data (JSON). */
    public static androidx.fragment.app.Fragment newInstanceWithUrl(FragmentActivity activity, Class<? extends WeexPageFragment> cls,
                                                                    String url, String renderUrl, HashMap<String, Object> options,
                                                                    String initData, int containerId) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_ARG_BUNDLE_URL, url);
        args.putString(FRAGMENT_ARG_RENDER_URL, renderUrl);
        args.putSerializable(FRAGMENT_ARG_CUSTOM_OPT, options);
        args.putString(FRAGMENT_ARG_INIT_DATA, initData);
        androidx.fragment.app.Fragment fragment = androidx.fragment.app.Fragment.instantiate(activity, cls.getName(), args);
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        return fragment;
    }

    public void setRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void setProgressBarView(WeexPageContract.IProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    public void setUserTrackPresenter(WeexPageContract.IUTPresenter presenter) {
        mUserTrackPresenter = presenter;
    }

    public void setUserTrackEnable(boolean enable) {
        mUserTrackEnable = enable;
    }

    public void setDynamicUrlEnable(boolean enable) {
        mDynamicUrlEnable = enable;
    }

    /** The render URL the page was given, before the page rewrote it. */
    public String getOriginalUrl() {
        return mOriginalUrl;
    }

    public WXSDKInstance getWXSDKInstance() {
        return mInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mOriginalUrl = args.getString(FRAGMENT_ARG_RENDER_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContainer = new FrameLayout(getContext());
        if (mProgressBar != null) {
            View bar = mProgressBar.createProgressBar(getContext());
            if (bar != null) {
                mContainer.addView(bar);
            }
        }
        render();
        return mContainer;
    }

    /** Renders the page again from its URL. */
    public void reload() {
        if (mContainer == null) {
            return;
        }
        destroyInstance();
        render();
    }

    /** Sends a global event to the page's script. */
    public void fireGlobalEvent(String event, Map<String, Object> params) {
        if (mInstance != null) {
            mInstance.fireGlobalEventCallback(event, params);
        }
    }

    private void render() {
        Bundle args = getArguments();
        String bundleUrl = args == null ? null : args.getString(FRAGMENT_ARG_BUNDLE_URL);
        String renderUrl = args == null ? null : args.getString(FRAGMENT_ARG_RENDER_URL);
        String initData = args == null ? null : args.getString(FRAGMENT_ARG_INIT_DATA);
        String url = TextUtils.isEmpty(bundleUrl) ? renderUrl : bundleUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ViewGroup pageContainer = new FrameLayout(getContext());
        mContainer.addView(pageContainer, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mInstance = new WXSDKInstance(getContext());
        mInstance.setRenderContainer(pageContainer);
        mInstance.registerRenderListener(new IWXRenderListener() {
            @Override
            public void onViewCreated(WXSDKInstance instance, View view) {
                if (mRenderListener != null) {
                    mRenderListener.onViewCreated(instance, view);
                }
            }

            @Override
            public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
                showProgress(false);
                if (mUserTrackEnable && mUserTrackPresenter != null) {
                    mUserTrackPresenter.viewAppear(renderUrl, url);
                }
                if (mRenderListener != null) {
                    mRenderListener.onRenderSuccess(instance, width, height);
                }
            }

            @Override
            public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
                if (mRenderListener != null) {
                    mRenderListener.onRefreshSuccess(instance, width, height);
                }
            }

            @Override
            public void onException(WXSDKInstance instance, String errCode, String msg) {
                showProgress(false);
                if (mRenderListener != null) {
                    mRenderListener.onException(instance, errCode, msg);
                }
            }
        });
        showProgress(true);
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", url);
        mInstance.renderByUrl(renderUrl, url, options, initData, WXRenderStrategy.APPEND_ASYNC);
    }

    private void showProgress(boolean show) {
        if (mProgressBar != null) {
            mProgressBar.showProgressBar(show);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mInstance != null) {
            mInstance.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mInstance != null) {
            mInstance.onActivityPause();
        }
    }

    @Override
    public void onDestroyView() {
        destroyInstance();
        mContainer = null;
        super.onDestroyView();
    }

    private void destroyInstance() {
        if (mInstance != null) {
            if (mUserTrackEnable && mUserTrackPresenter != null) {
                mUserTrackPresenter.viewDisappear();
            }
            mInstance.onActivityDestroy();
            mInstance = null;
        }
    }

    /** A render listener that does nothing; pages override what they watch. */
    public static class WXRenderListenerAdapter implements IWXRenderListener {
        @Override
        public void onViewCreated(WXSDKInstance instance, View view) {
        }

        @Override
        public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        }

        @Override
        public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        }

        @Override
        public void onException(WXSDKInstance instance, String errCode, String msg) {
        }
    }
}
