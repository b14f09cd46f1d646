/*
 * Builds the home-page navigation-bar segment: an app logo, a title and an optional tag image, and
 * applies name, logo, tag, layout-mode and theme updates to those views. createView inflates the
 * layout once and caches the child views. Setters that arrive before that leave the views
 * untouched, but setTag and setCompact still record their values so the title's width cap can be
 * worked out again. The cap depends on the compact flag and on whether a tag is set. Title clicks
 * send a "titleClick" event to the app held through the weak reference that setPage fills.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.action.IAppLogoAction;
import com.alibaba.triver.kit.api.widget.action.IAppNameAction;
import com.alibaba.triver.kit.api.widget.action.ITagAction;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.RoundFeature;

import java.lang.ref.WeakReference;

public class PriHomeAction extends PriAction implements IAppNameAction, IAppLogoAction, ITagAction {

    private TextView titleView;
    private ImageView tagView;
    private TUrlImageView logoView;
    private View rootView;
    private Context context;
    private String logoUrl;
    private String tagText;
    /**
     * Starts true, so the title is capped at 160dp until setCompact(false) is called.
     */
    private boolean compact = true;
    /**
     * Ensures adjustLogoSize resizes the logo at most once, however many tags are set.
     */
    private boolean logoSized;
    /**
     * Weak, so this action does not keep the app alive. The click handler checks the reference
     * before sending.
     */
    private WeakReference<TinyApp> tinyAppRef;

    @Override
    public void setAppNameVisibility(int visibility) {
        if (titleView != null) {
            titleView.setVisibility(visibility);
        }
    }

    @Override
    public void setLogoVisibility(int visibility) {
        if (logoView != null) {
            logoView.setVisibility(visibility);
        }
    }

    @Override
    public void setAppName(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setPage(Page page) {
        super.setPage(page);
        if (page != null && page.getApp() != null) {
            // Filled only when the page has an app. A later page without one keeps the earlier
            // reference.
            tinyAppRef = new WeakReference<>(page.getApp());
        }
    }

    @Override
    public void setLogo(String url) {
        // TextUtils.equals treats two nulls as equal, so setLogo(null) on a fresh instance does
        // nothing. logoUrl is recorded only once a view exists, so a URL passed before createView
        // is not remembered.
        if (!TextUtils.equals(url, this.logoUrl)) {
            if (logoView != null) {
                loadLogo(logoView, url);
                this.logoUrl = url;
            }
        }
    }

    private void loadLogo(ImageView logoView, String url) {
        this.logoView.setImageUrl(url);
    }

    @Override
    public void setLogo(Drawable drawable) {
        if (logoView != null) {
            logoView.setImageDrawable(drawable);
        }
    }

    @Override
    public void setTag(String tagUrl) {
        // Stored even without views so setCompact can pick the right width later.
        tagText = tagUrl;
        if (tagView != null) {
            // Width cap: compact gives 160dp. Otherwise it is 210dp with a tag and 230dp without,
            // leaving room for the tag beside the title.
            if (!compact) {
                if (!TextUtils.isEmpty(tagUrl)) {
                    titleView.setMaxWidth(CommonUtils.dpToPx(context, 210));
                } else {
                    titleView.setMaxWidth(CommonUtils.dpToPx(context, 230));
                }
            } else {
                titleView.setMaxWidth(CommonUtils.dpToPx(context, 160));
            }
            // An empty or null tag only changes the width. The previously loaded tag image stays
            // in tagView.
            if (!TextUtils.isEmpty(tagUrl)) {
                IImageProxy.ImageStrategy strategy = new IImageProxy.ImageStrategy();
                strategy.limitType = "HEIGHT_LIMIT";
                // Loads the tag through the image proxy registered with RVProxy, using a
                // height-limit strategy. tagView keeps its aspect ratio because of
                // setAdjustViewBounds in createView.
                RVProxy.get(IImageProxy.class).setImageUrl(tagView, tagUrl, strategy);
                adjustLogoSize();
            }
        }
    }
    /**
     * Same width rules as setTag, using the last recorded tag so either call order gives the same
     * cap.
     */
    public void setCompact(boolean compact) {
        this.compact = compact;
        if (titleView != null) {
            if (!compact) {
                if (!TextUtils.isEmpty(tagText)) {
                    titleView.setMaxWidth(CommonUtils.dpToPx(context, 210));
                } else {
                    titleView.setMaxWidth(CommonUtils.dpToPx(context, 230));
                }
            } else {
                titleView.setMaxWidth(CommonUtils.dpToPx(context, 160));
            }
        }
    }

    private void adjustLogoSize() {
        if (logoSized) {
            return;
        }
        // A 38.4dp square converted to pixels. The logo's existing RelativeLayout params are
        // changed in place.
        int size = CommonUtils.dpToPx(context, 38.4f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)logoView.getLayoutParams();
        params.width = size;
        params.height = size;
        logoSized = true;
    }

    @Override
    public View createView(final Context context) {
        // Refreshed on every call, even when the cached view is returned, because the width and
        // size helpers convert dp with it.
        this.context = context;
        // Inflated only once. Later calls return the same view.
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.triver_frame_home_view, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // 11.5dp left margin, for placement inside a horizontal LinearLayout bar.
            params.setMargins(CommonUtils.dpToPx(context, 11.5f), 0, 0, 0);
            rootView.setLayoutParams(params);
            logoView = rootView.findViewById(R.id.logo);
            logoView.addFeature(new RoundFeature());
            titleView = (TextView)rootView.findViewById(R.id.navigationBarTitleText);
            tagView = rootView.findViewById(R.id.navigationBarTag);
            tagView.setAdjustViewBounds(true);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tinyAppRef != null && tinyAppRef.get() != null) {
                        tinyAppRef.get().sendEvent("titleClick", null);
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public void setTitleTheme(String theme) {
        if (rootView != null) {
            // Light theme gives black title text, any other gives white. Nothing happens before
            // createView.
            boolean light = isLightTheme(theme);
            titleView.setTextColor(light ? Color.BLACK : Color.WHITE);
        }
    }
}
