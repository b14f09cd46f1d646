/*
 * Renders an image component as a FIT_CENTER ImageView whose bitmap is fetched through
 * ComponentImgDownloader at the scaled layout size. The view is reported to the OnRenderListener
 * only from the fetch callback. The caller therefore receives it asynchronously, and only after a
 * bitmap arrives with ts equal to 1. Subclasses reuse loadImage and override trackClick to change
 * the tracking key.
 */
package com.taobao.alimama.component.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.alimama.component.downloader.ComponentImgDownloader;
import com.taobao.alimama.services.IUrlNavService;
import com.taobao.alimama.utils.KeySteps;
import com.taobao.alimama.utils.UserTrackLogs;
import com.taobao.muniontaobaosdk.util.TaoLog;
import com.taobao.phenix.animate.AnimatedImageDrawable;

public class BaseImageTagRender extends AbsComponentRender {

    /**
     * Held in a field so the anonymous fetch listener can set the bitmap on it later.
     */
    private ImageView imageView;

    @Override
    public void render(Context context, final JSONObject data, final OnRenderListener listener) {
        String imageUrl = data.getString("imageUrl");
        // The base render passes no click URL, so plain images never get a click handler.
        loadImage(imageUrl, listener, null);
    }

    void loadImage(String imageUrl, final OnRenderListener listener, final String clickUrl) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(layoutParams);
        if (!TextUtils.isEmpty(clickUrl)) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackClick(clickUrl);
                    IUrlNavService urlNavService = config.urlNavService;
                    if (urlNavService != null) {
                        urlNavService.navigate(cpmId, pid, clickUrl, new Bundle());
                    }
                }
            });
        }
        TaoLog.Logd("cpm_component", "BaseImageTagRender x = " + layoutParams.leftMargin
                + " y = " + layoutParams.topMargin + " w = " + layoutParams.width
                + " h = " + layoutParams.height);
        ComponentImgDownloader.Builder builder = new ComponentImgDownloader.Builder(cpmId, imageUrl);
        builder.setSize(layoutParams.width, layoutParams.height, config, pid);
        builder.setFetchListener(
                new ComponentImgDownloader.OnFetchListener() {
                    @Override
                    public void onFetched(final Bitmap bitmap, int ts) {
                        // Only a callback with ts of 1 sets the bitmap and reports the view. Any
                        // other value leaves the component unreported.
                        if (ts == 1) {
                            imageView.setImageBitmap(bitmap);
                            if (listener != null) {
                                listener.onRender(componentIndex, imageView, getViewId());
                            }
                        }
                    }

                    @Override
                    public void onAnimated(AnimatedImageDrawable d, int ts) {
                    }
                }
        );
        builder.build().setAnimatable(false);
    }

    /**
     * Package-visible hook called from the click handler. Subclasses override it to log under
     * their own key.
     */
    void trackClick(String clickUrl) {
        UserTrackLogs.trackAdLog("cpm_component_image_view_click",
                "click_url=" + clickUrl + ",component_type=" + componentType);
        KeySteps.mark("cpm_component_image_view_click",
                "click_url=" + clickUrl + ",component_type=" + componentType);
    }

}
