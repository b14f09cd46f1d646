/*
 * Puts a draggable round icon over a container and opens a configured link when it is tapped.
 * show() checks its inputs and wraps an inflated layout in a TriverMovingView. It loads the
 * config's image into a rounded TUrlImageView and places the view at the right edge, four fifths
 * of the way down the screen. A listener swaps the background drawable as the view is dragged and
 * snapped to a side. On tap it routes to the link through IRouterProxy, adding a custom transition
 * unless isFloatingAnimClosed() reports that the remote switch turns it off.
 */
package com.alibaba.triver.kit.pub.widget.brand;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.content.TriverMovingView;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.alibaba.triver.utils.CommonUtils;
import com.alibaba.triver.kit.pub.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.RoundFeature;

import java.util.Map;

public class BrandZoneFloatingView {

    /**
     * Inflated content; the listener callbacks change its background to reflect drag and snap
     * state.
     */
    private View floatingView;

    private TriverMovingView movingView;

    /**
     * Image and link pair; show() renders nothing unless both strings are non-empty.
     */
    static class FloatingConfig {
        public String imageUrl;

        public String linkUrl;

        public FloatingConfig(String imageUrl, String linkUrl) {
            this.imageUrl = imageUrl;
            this.linkUrl = linkUrl;
        }

        public boolean isValid() {
            return !TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(linkUrl);
        }
    }

    /**
     * Returns false and adds nothing when context, root or config is null or the config is
     * invalid; otherwise it builds a fresh moving view on each call, replacing both fields, and
     * returns true.
     */
    public boolean show(final Context context, ViewGroup root, final FloatingConfig config) {
        if (config != null && config.isValid() && root != null && context != null) {
            movingView = new TriverMovingView(context);
            movingView.setSuckedOffsetY(CommonUtils.dip2px(60));
            floatingView = View.inflate(context, R.layout.triver_brand_zone_floating_view, null);
            movingView.addView(floatingView);

            TUrlImageView imageView = (TUrlImageView) floatingView.findViewById(R.id.brand_floating_icon);
            imageView.setImageUrl(config.imageUrl);
            RoundFeature roundFeature = new RoundFeature();
            imageView.addFeature(roundFeature);

            movingView.setListener(new TriverMovingView.MovingViewListener() {
                @Override
                public void onDragStart(View view) {
                    floatingView.setBackgroundResource(R.drawable.triver_brand_zone_floating_bg_moving);
                }

                @Override
                public void onSucked(View view, int direction) {
                    // 0: 吸附在左侧, 1: 吸附在右侧
                    if (direction == 0) {
                        floatingView.setBackgroundResource(R.drawable.triver_brand_zone_floating_bg_left);
                    } else if (direction == 1) {
                        floatingView.setBackgroundResource(R.drawable.triver_brand_zone_floating_bg_right);
                    }
                }

                @Override
                public void onDragEnd(View view) {

                }

                @Override
                public void onSuckStart(View view) {
                }

                @Override
                public void onClick(View view) {
                    Bundle bundle = null;
                    // When the animation is switched off the bundle stays null, so the router
                    // receives no transition options.
                    if (!isFloatingAnimClosed()) {
                        bundle = ActivityOptionsCompat.makeCustomAnimation(context,
                                com.alibaba.triver.R.anim.triver_anim_temp, com.alibaba.triver.R.anim.triver_anim_temp).toBundle();
                    }
                    IRouterProxy routerProxy = RVProxy.get(IRouterProxy.class);
                    routerProxy.openURL(context, null, config.linkUrl, null, bundle);
                }
            });
            // Placement example: if the screen is 1080x1920 and dip2px(57) returns 171, leftMargin
            // is 1080-171=909 (flush right) and topMargin is 1920*4/5=1536.
            int w = CommonUtils.getScreenWidth();
            int h = CommonUtils.getScreenHeight();
            int width = CommonUtils.dip2px(57);
            int height = CommonUtils.dip2px(57);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.leftMargin = w - width;
            params.topMargin = h * 4 / 5;
            // 默认吸附在右侧
            movingView.setDefaultDirection(1);
            floatingView.setBackgroundResource(R.drawable.triver_brand_zone_floating_bg_right);
            root.addView(movingView, params);
            return true;
        }
        return false;
    }

    /**
     * Returns true only for the exact string "true" under closeBrandZoneFloatingAnim in the
     * triver_common_config group; a null map, a missing or empty value, or "TRUE" all give false,
     * so the animation is on by default.
     */
    public static boolean isFloatingAnimClosed() {
        Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
        if (configs != null) {
            String configStr = configs.get("closeBrandZoneFloatingAnim");
            if (!TextUtils.isEmpty(configStr)) {
                return "true".equals(configStr);
            }
        }
        return false;
    }
}
