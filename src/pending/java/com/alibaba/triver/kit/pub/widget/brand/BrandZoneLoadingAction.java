/*
 * Drives a full-screen loading page for a brand zone mini app, made of a background image, a logo,
 * a title and a progress indicator. Callers may set the logo, name and background before the view
 * exists. Those values are kept in fields and applied when getView first inflates the layout, and
 * the view references it looks up are reused by every later call. applyConfig reads an
 * appLoadingConfig object, can switch to a downgraded layout and colour scheme, and then passes
 * its values through loadBackground, setLogo and setAppName. Background drawables are shared
 * through BrandZoneDrawableUtils, so a cached image shows at once; otherwise it is fetched
 * asynchronously through the image proxy.
 */
package com.alibaba.triver.kit.pub.widget.brand;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.action.IAppLogoAction;
import com.alibaba.triver.kit.api.widget.action.IAppNameAction;
import com.alibaba.triver.kit.api.widget.action.ILoadingAction;
import com.alibaba.triver.kit.pub.R$id;
import com.alibaba.triver.kit.pub.R$layout;
import com.alibaba.triver.kit.widget.ProgressViewV2;
import com.alibaba.triver.utils.BrandZoneDrawableUtils;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class BrandZoneLoadingAction extends Action implements IAppLogoAction, IAppNameAction, ILoadingAction {

    /******************变量******************/

    private View loadingView;

    private ProgressViewV2 progressView;

    private TUrlImageView backgroundImage;

    private TUrlImageView logoImage;

    private TextView titleView;

    private TextView subtitleView;

    /**
     * title, logoUrl and backgroundUrl hold the last requested values, so getView can apply them
     * when the layout is inflated after the setters have run.
     */
    private String title;

    private String logoUrl;

    private String backgroundUrl;

    private Context context;

    /**
     * Set once applyConfig has run, which makes later applyConfig calls return without changes;
     * loadBackground clears it when it skips a load.
     */
    private boolean configApplied = false;
    //是否降级
    private boolean downgraded = false;

    // applyConfig(config)的config中的内容：
    //    "appLoadingConfig" : {
    //        "loadingImage" : 加载背景图
    //        "loadingLogo" : Logo
    //        "loadingTitle" : 标题
    //        "downgrade" : 默认为 false
    //        "style" : black/white   在downgrade为true时，black为黑色背景和金色progressView，white为白色背景和红色progressView
    //    },
    public void applyConfig(JSONObject config) {
        if (config == null) {
            return;
        }
        JSONObject appLoadingConfig = config.getJSONObject("appLoadingConfig");
        // A config without appLoadingConfig leaves everything untouched and does not mark the
        // config as applied.
        if (appLoadingConfig != null && !configApplied) {
            String iconUrl = appLoadingConfig.getString("loadingImage");
            String logoUrl = appLoadingConfig.getString("loadingLogo");
            String title = appLoadingConfig.getString("loadingTitle");
            downgraded = appLoadingConfig.getBooleanValue("downgrade");
            // The downgrade branch uses the views directly, so getView must have run first, and
            // the background's layout params must be RelativeLayout params for the cast to
            // succeed. With downgrade true, the background becomes 375 by 200 dp, placed 144 dp
            // from the top.
            if (downgraded) {
                //修改图片的显示大小
                int imageWidth = CommonUtils.dip2px(context,375);
                int imageHeigh = CommonUtils.dip2px(context,200);
                ViewGroup.LayoutParams lp =  backgroundImage.getLayoutParams();
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams)lp;
                relativeLayoutParams.height = imageHeigh;
                relativeLayoutParams.width = imageWidth;
                relativeLayoutParams.topMargin = CommonUtils.dip2px(context,144);
                backgroundImage.setLayoutParams(relativeLayoutParams);
                String style = appLoadingConfig.getString("style");
                // Any style other than "white", including a missing one, takes the black branch.
                if ("white".equals(style)) {
                    progressView.setColor("red");
                    loadingView.setBackgroundColor(Color.WHITE);
                    titleView.setTextColor(Color.parseColor("#FF0036"));
                    subtitleView.setTextColor(Color.parseColor("#FF0036"));
                } else { //black
                    progressView.setColor("gold");
                    loadingView.setBackgroundColor(Color.BLACK);
                    titleView.setTextColor(Color.parseColor("#FFDDAA"));
                    subtitleView.setTextColor(Color.parseColor("#FFDDAA"));
                }
            }
            // Each of these three setters copes with an uninflated view by storing its value for
            // getView.
            loadBackground(iconUrl);
            setLogo(logoUrl);
            setAppName(title);
            this.configApplied = true;
        }

    }

    @Override
    public void setAppNameVisibility(int visibility) {
        if (titleView != null) {
            titleView.setVisibility(visibility);
        }
    }

    @Override
    public void hideLoading() {
        if (null != progressView) {
            // Only the progress indicator is hidden; the rest of the loading page stays as it is.
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载背景
     *
     * @param url
     */
    public void loadBackground(String url) {
        // Skips an unchanged URL, and also skips when the view is not inflated yet. In that case
        // it records the URL first, so getView loads it later.
        if (TextUtils.equals(backgroundUrl, url) || backgroundImage == null) {
            if (backgroundImage == null) {
                backgroundUrl = url;
            }
            this.configApplied = false;
            return;
        }
           // A drawable cached by an earlier load of the same URL is shown at once; otherwise the
           // image is fetched through the image proxy.
           Drawable cachedDrawable = BrandZoneDrawableUtils.getCachedDrawable(url);
        if (cachedDrawable != null) {
            backgroundImage.setImageDrawable(cachedDrawable);
            // loading_f is hidden in the downgraded layout and shown otherwise, and this is
            // switched only once an image is in place.
            if (downgraded) {
                loadingView.findViewById(R$id.loading_f).setVisibility(View.GONE);
            } else {
                loadingView.findViewById(R$id.loading_f).setVisibility((View.VISIBLE));
            }
        }else {
            // 加载app loading背景
            IImageProxy imageProxy = RVProxy.get(IImageProxy.class);
            // The callback runs later; a null drawable leaves the image unchanged and caches
            // nothing.
            imageProxy.loadImage(url, null, new IImageProxy.ImageListener() {
                @Override
                public void onImageLoaded(Drawable drawable) {
                    if (drawable != null) {
                        BrandZoneDrawableUtils.cacheDrawable(url,drawable);
                        backgroundImage.setImageDrawable(drawable);
                        if (downgraded) {
                            loadingView.findViewById(R$id.loading_f).setVisibility(View.GONE);
                        } else {
                            loadingView.findViewById(R$id.loading_f).setVisibility((View.VISIBLE));
                        }

                    }
                }
            });
        }
        // The URL is recorded before the asynchronous load finishes, so a repeated call with the
        // same URL starts no second fetch, even if the first one yields nothing.
        backgroundUrl = url;
    }


    @Override
    public void setLogoVisibility(int visibility) {
        if (logoImage != null) {
            logoImage.setVisibility(visibility);
        }
    }

    @Override
    public void setAppName(String title) {
        // The title is stored even without a view, so getView can show it after inflation.
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setLogo(String src) {
        // logoUrl is recorded even without a view, so getView can apply it on first inflate.
        if (TextUtils.equals(src, this.logoUrl)) {
            return;
        }
        if(logoImage != null) {
            logoImage.setImageUrl(src);
        }
        logoUrl = src;
    }

    @Override
    public void showLoading() {
        if (null != progressView) {
            progressView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public View getView(Context context) {
        // The context is replaced on every call, even when the existing view is reused, and
        // applyConfig uses it for dp conversion.
        this.context = context;
        // The layout is inflated only once; later calls return the same view instance.
        if (loadingView == null) {
            loadingView = View.inflate(context, R$layout.triver_brand_zone_loading, null);
            loadingView.setBackgroundColor(Color.WHITE);
            loadingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            progressView = loadingView.findViewById(R$id.progressView);
            backgroundImage = loadingView.findViewById(R$id.loading_background);
            logoImage = loadingView.findViewById(R$id.loading_logo);
            titleView = loadingView.findViewById(R$id.loading_title);
            subtitleView = loadingView.findViewById(R$id.loading_str);
            // Values set before inflation are applied here. The background is loaded by URL
            // directly, which bypasses the drawable cache and the loading_f visibility switch.
            if (!TextUtils.isEmpty(backgroundUrl)) {
                backgroundImage.setImageUrl(backgroundUrl);
            }
            if (!TextUtils.isEmpty(logoUrl)) {
                logoImage.setImageUrl(logoUrl);
            }
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            // The empty listener consumes taps, so they do not reach views beneath the loading
            // page.
            loadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //对点击事件进行消费
                }
            });
        }
        return loadingView;
    }

    @Override
    public void setLogo(Drawable drawable) {
        // Before inflation a drawable logo is dropped, because unlike setLogo(String) there is no
        // field to hold it; logoUrl is left unchanged.
        if (logoImage == null) {
            return;
        }
        logoImage.setImageDrawable(drawable);
    }
}
