/*
 * Builds a full-size loading screen with a round app logo, the app name, a tips line and a
 * progress view; t() inflates it once and then reuses it. Until a name arrives, the logo shows a
 * bundled default icon and the name label shows a default string. A non-empty name replaces that
 * string and turns both text views grey. m() and setLogo(String) keep their values in fields so
 * t() can apply them if they come first, while the other calls do nothing before t(). A loaded
 * bitmap logo also sets the Activity's task description on Lollipop or later.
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
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.action.IAppLogoAction;
import com.alibaba.triver.kit.api.widget.action.IAppNameAction;
import com.alibaba.triver.kit.api.widget.action.ILoadingAction;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.RoundFeature;

public class ToolsLoadingAction extends Action implements IAppNameAction, ILoadingAction, IAppLogoAction {


    private TUrlImageView logoView;
    private TextView appNameView;
    private TextView tipsView;
    private View progressView;
    private View rootView;
    private String logoUrl;
    private String appName;

    /**
     * A null or empty name is stored but leaves the visible label untouched, so the default or
     * previous name stays. tipsView is assigned in the same t() call as appNameView, so it is
     * non-null here whenever appNameView is.
     */
    @Override
    public void m(String name) {
        appName = name;
        if (appNameView != null && !TextUtils.isEmpty(name)) {
            appNameView.setText(name);
            // The grey is applied only once a real name is known; the default label keeps the
            // layout's colours.
            appNameView.setTextColor(Color.parseColor("#666666"));
            tipsView.setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    public void setLogo(String url) {
        // The same URL is not loaded twice. A URL set before t() is stored and loaded when t()
        // creates the view.
        if (!TextUtils.equals(url, this.logoUrl)) {
            this.logoUrl = url;
            if (logoView != null) {
                loadLogo(logoView, url);
            }
        }
    }

    /**
     * A Drawable passed before t() is not stored and has no effect.
     */
    @Override
    public void setLogo(Drawable drawable) {
        if (logoView == null) {
            return;
        }
        logoView.setImageDrawable(drawable);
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

    /**
     * Only the name label is hidden or shown; the tips line keeps its own visibility.
     */
    @Override
    public void b(int visibility) {
        if (appNameView != null) {
            appNameView.setVisibility(visibility);
        }
    }

    @Override
    public View t(Context context) {
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.triver_pub_loading_view, null);
            // Fills the parent in both directions, so the view covers the whole area it is added
            // to.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(params);
            progressView = rootView.findViewById(R.id.progressView);
            tipsView = (TextView) rootView.findViewById(R.id.tips);
            logoView = (TUrlImageView)rootView.findViewById(R.id.appLogo);
            // The default icon stays until a logo URL loads or a Drawable is set.
            logoView.setImageResource(R.drawable.triver_tools_loading_default_icon);
            logoView.addFeature(new RoundFeature());
            appNameView = (TextView)rootView.findViewById(R.id.appName);
            // This default label shows until a non-empty name arrives, either already stored or
            // later through m().
            appNameView.setText(R.string.triver_shopping_mini_app);
            if (!TextUtils.isEmpty(appName)) {
                appNameView.setText(appName);
                appNameView.setTextColor(Color.parseColor("#666666"));
                tipsView.setTextColor(Color.parseColor("#666666"));
            }
            if (!TextUtils.isEmpty(logoUrl)) {
                loadLogo(logoView, logoUrl);
            }
            // Setting any click listener makes the root clickable, so taps are consumed here
            // instead of reaching the views beneath it.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Swallows clicks on the loading view
                }
            });
        }
        return rootView;
    }

    private void loadLogo(final ImageView imageView, String logoUrl) {
        RVProxy.get(IImageProxy.class).loadImage(logoUrl, null, new IImageProxy.ImageListener() {
            @Override
            public void a(Drawable drawable) {
                // Any BitmapDrawable result is shown whatever the context. The task description is
                // set only when the context is an Activity on Lollipop or later. Other drawable
                // types are dropped.
                if (drawable instanceof BitmapDrawable) {
                    logoView.setImageDrawable(drawable);
                    if (logoView.getContext() instanceof Activity) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(appName,
                                    ((BitmapDrawable) drawable).getBitmap());
                            ((Activity)imageView.getContext()).setTaskDescription(taskDescription);
                        }
                    }
                }
            }
        });


    }
}
