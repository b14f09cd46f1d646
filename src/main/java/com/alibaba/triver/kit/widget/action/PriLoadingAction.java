/*
 * Shows a full-screen loading overlay with the app logo, the app name and a progress view that
 * showLoading and hideLoading switch on and off. The name and the logo URL are stored even before
 * createView, which applies them when it first inflates the layout. On Lollipop and later, a
 * bitmap logo also becomes the activity's task description, labelled with the current app name.
 * Later setter calls update the cached views directly.
 */
package com.alibaba.triver.kit.widget.action;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

public class PriLoadingAction extends Action implements IAppLogoAction, IAppNameAction, ILoadingAction {
    private TUrlImageView logoView;
    private TextView appNameView;
    private View progressView;
    private View rootView;
    private String logoUrl;
    private String appName;

    /**
     * Loads the image asynchronously through the image proxy. Only BitmapDrawable results are
     * shown; any other drawable type is ignored. The task label uses appName as it is when the
     * image arrives, so a name set during loading is picked up.
     */
    private void loadLogo(final ImageView logoView, String url) {
        RVProxy.get(IImageProxy.class).loadImage(url, null, new IImageProxy.ImageListener() {
            @Override
            public void onImageLoaded(Drawable drawable) {
                if (drawable instanceof BitmapDrawable) {
                    PriLoadingAction.this.logoView.setImageDrawable(drawable);
                    if (PriLoadingAction.this.logoView.getContext() instanceof Activity
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ActivityManager.TaskDescription taskDescription =
                                new ActivityManager.TaskDescription(appName, ((BitmapDrawable)drawable).getBitmap());
                        ((Activity)logoView.getContext()).setTaskDescription(taskDescription);
                    }
                }
            }
        });
    }

    @Override
    public void setAppName(String name) {
        // Stored before the view check so createView and later task descriptions can use it.
        appName = name;
        if (appNameView != null) {
            appNameView.setText(name);
        }
    }

    @Override
    public void setLogoVisibility(int visibility) {
        if (logoView != null) {
            logoView.setVisibility(visibility);
        }
    }

    @Override
    public void setLogo(String url) {
        // Skips reloading when the URL is unchanged. A URL set before createView is stored and
        // loaded when createView builds the view.
        if (!TextUtils.equals(url, this.logoUrl)) {
            // Recorded even without a view, which is what lets createView load it later.
            this.logoUrl = url;
            if (logoView != null) {
                loadLogo(logoView, url);
            }
        }
    }

    @Override
    public void setAppNameVisibility(int visibility) {
        if (this.appNameView != null) {
            this.appNameView.setVisibility(visibility);
        }
    }

    @Override
    public void hideLoading() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLogo(Drawable drawable) {
        // Unlike the URL variant, a drawable passed before createView is not stored and is lost.
        if (logoView == null) {
            return;
        }
        logoView.setImageDrawable(drawable);
        // Same task-description update as the async path, so a directly supplied bitmap also
        // labels the app in the recents list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && drawable instanceof BitmapDrawable && logoView.getContext() instanceof Activity) {
            ActivityManager.TaskDescription taskDescription =
                    new ActivityManager.TaskDescription(appName, ((BitmapDrawable)drawable).getBitmap());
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
    public View createView(Context context) {
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.triver_pub_loading_view, null);
            // MATCH_PARENT in both directions so the overlay covers the whole container.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(params);
            progressView = rootView.findViewById(R.id.progressView);
            logoView = rootView.findViewById(R.id.appLogo);
            logoView.addFeature(new RoundFeature());
            appNameView = (TextView)rootView.findViewById(R.id.appName);
            // isEmpty covers both null and "", so a view with no stored URL or name keeps its
            // layout defaults.
            if (!TextUtils.isEmpty(logoUrl)) {
                loadLogo(logoView, logoUrl);
            }
            if (!TextUtils.isEmpty(appName)) {
                appNameView.setText(appName);
            }
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Consumes clicks so they don't reach the views underneath.
                }
            });
        }
        return rootView;
    }
}
