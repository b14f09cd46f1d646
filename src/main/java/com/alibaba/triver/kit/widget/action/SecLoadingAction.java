/*
 * Supplies a compact loading header with a round logo, a black title and a progress view; t()
 * inflates it once and then reuses it. m() and setLogo(String) keep the name and URL in fields, so
 * they work whether they run before or after t(), and t() applies whatever was stored. Calls that
 * touch views before t() do nothing: visibility, loading state and a Drawable logo. When a logo
 * bitmap is shown in an Activity on Lollipop or later, it and the current app name also become the
 * Activity's task description.
 */
package com.alibaba.triver.kit.widget.action;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.action.IAppLogoAction;
import com.alibaba.triver.kit.api.widget.action.IAppNameAction;
import com.alibaba.triver.kit.api.widget.action.ILoadingAction;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.RoundFeature;

public class SecLoadingAction extends Action implements IAppLogoAction, IAppNameAction, ILoadingAction {

    private TextView titleView;
    private TUrlImageView logoView;
    private View progressView;
    private View rootView;
    /**
     * Last URL passed to setLogo(String). It skips repeat loads and lets t() load the logo once
     * logoView exists.
     */
    private String logoUrl;
    private String appName;

    /**
     * The name is stored even while titleView is null, so t() can show it later. An existing title
     * is updated with any value, empty included.
     */
    @Override
    public void m(String name) {
        this.appName = name;
        if (titleView != null) {
            titleView.setText(name);
        }
    }

    @Override
    public void setLogo(String url) {
        // The same URL is not loaded twice. The URL is stored even before logoView exists, so t()
        // can load it later.
        if (!TextUtils.equals(url, this.logoUrl)) {
            this.logoUrl = url;
            if (logoView != null) {
                loadLogo(logoView, url);
            }
        }
    }

    /**
     * Unlike the URL setter, a Drawable given before t() is not kept, so it is lost.
     */
    @Override
    public void setLogo(Drawable drawable) {
        if (logoView == null) {
            return;
        }
        logoView.setImageDrawable(drawable);
        // The task description reads appName as it is at this moment; a later m() call does not
        // refresh it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && drawable instanceof BitmapDrawable
                && logoView.getContext() instanceof Activity) {
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(appName,
                    ((BitmapDrawable) drawable).getBitmap());
            ((Activity)logoView.getContext()).setTaskDescription(taskDescription);
        }
    }

    @Override
    public void showLoading() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void i(int visibility) {
        if (logoView != null) {
            logoView.setVisibility(visibility);
        }
    }

    @Override
    public void b(int visibility) {
        if (titleView != null) {
            titleView.setVisibility(visibility);
        }
    }

    /**
     * Inflates only on the first call. Later calls return the same rootView and ignore the context
     * they are given.
     */
    @Override
    public View t(Context context) {
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.triver_sec_loading_view, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The left margin is CommonUtils.h applied to 11.5f. The width wraps its content and
            // the height fills the parent.
            params.setMargins(CommonUtils.h(context, 11.5f), 0, 0, 0);
            rootView.setLayoutParams(params);
            progressView = rootView.findViewById(R.id.progressView);
            logoView = (TUrlImageView)rootView.findViewById(R.id.logo);
            logoView.addFeature(new RoundFeature());
            titleView = (TextView)rootView.findViewById(R.id.navigationBarTitleText);
            int color = Color.BLACK;
            titleView.setTextColor(color);
            // Applies the values that m() and setLogo(String) stored before the view existed.
            if (!TextUtils.isEmpty(logoUrl)) {
                loadLogo(logoView, logoUrl);
            }
            if (!TextUtils.isEmpty(appName)) {
                titleView.setText(appName);
            }
        }
        return rootView;
    }

    /**
     * Asks the IImageProxy obtained from RVProxy for the URL; the result arrives later in the
     * listener.
     */
    private void loadLogo(final ImageView imageView, String logoUrl) {
        RVProxy.get(IImageProxy.class).loadImage(logoUrl, null, new IImageProxy.ImageListener() {
            @Override
            public void a(Drawable drawable) {
                // The loaded image is shown only if it is a BitmapDrawable and the logo's context
                // is an Activity. Any other result is dropped and the logo stays unchanged.
                if (logoView.getContext() instanceof Activity && drawable instanceof BitmapDrawable) {
                    logoView.setImageDrawable(drawable);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(appName,
                                ((BitmapDrawable) drawable).getBitmap());
                        ((Activity)imageView.getContext()).setTaskDescription(taskDescription);
                    }
                }
            }
        });


    }
}
