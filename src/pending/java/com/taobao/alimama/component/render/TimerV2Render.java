/*
 * Renders a horizontal banner holding an optional logo image, an optional description and a
 * CountDownTimerView, then reports the container to the OnRenderListener. render adds the children
 * in left-to-right order. addCountDownView turns the JSON fields into the string map that
 * CountDownTimerConstructor.applyViewConfig reads. Without a logo URL the listener is called at
 * once. With one, it is called from the image fetch callback after the bitmap may have been set.
 */
package com.taobao.alimama.component.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.alimama.component.ComponentUtils;
import com.taobao.alimama.component.downloader.ComponentImgDownloader;
import com.taobao.alimama.component.view.timer.CountDownTimerConstructor;
import com.taobao.alimama.component.view.timer.CountDownTimerView;
import com.taobao.alimama.services.BaseServices;
import com.taobao.phenix.animate.AnimatedImageDrawable;

import java.util.HashMap;
import java.util.Map;

public class TimerV2Render extends AbsComponentRender {

    /**
     * Root view handed to the listener. It is created anew in each render call and read later by
     * the fetch callback.
     */
    private LinearLayout container;
    private ImageView logoView;
    /**
     * Logo size in pixels, set in render before addLogo uses it.
     */
    private int logoWidth;
    private int logoHeight;

    /**
     * 添加描述文案
     */
    private void addDescription(String description) {
        TextView descriptionTextView = new TextView(context);
        descriptionTextView.setText(description);
        descriptionTextView.setTextColor(Color.WHITE);
        descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Margins are in dp and scaled through renderParams.scale, like every size in this
        // renderer.
        params.leftMargin = ComponentUtils.dpToPx(8, renderParams.scale);
        params.rightMargin = ComponentUtils.dpToPx(12, renderParams.scale);
        descriptionTextView.setLayoutParams(params);
        container.addView(descriptionTextView);
    }

    /**
     * 添加 Logo
     */
    private void addLogo() {
        logoView = new ImageView(context);
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logoView.setLayoutParams(new LinearLayout.LayoutParams(logoWidth, logoHeight));
        container.addView(logoView);
    }

    /**
     * 配置容器
     */
    private void setupContainer(JSONObject data) {
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GradientDrawable gd1 = new GradientDrawable();
        gd1.setColor(Color.parseColor("#E6000000"));
        gd1.setCornerRadius(ComponentUtils.dpToPx(4, renderParams.scale));
        int padding = ComponentUtils.dpToPx(10, renderParams.scale);
        int paddingv = ComponentUtils.dpToPx(5, renderParams.scale);
        container.setPadding(padding, paddingv, padding, paddingv);
        container.setBackgroundDrawable(gd1);
        container.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 添加倒计时视图
     */
    private void addCountDownView(JSONObject data) {
        CountDownTimerView timerView = new CountDownTimerView(context);
        timerView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        Map<String, Object> configMap = new HashMap<>();
        // The current time always goes into the map, so applyViewConfig always runs its target
        // step. Without dest_time the target is null and the countdown is hidden.
        configMap.put(CountDownTimerConstructor.CV_CURRENT_TIME, String.valueOf(BaseServices.getInstance().getTimeService().getTimestamp()));
        if (data.containsKey("from_time")) {
            String from = data.getString("from_time");
            // Both times pass through TimerRender.toTimestamp. The results must be numeric strings
            // for the constructor's Long.valueOf.
            from = TimerRender.toTimestamp(from);
            configMap.put(CountDownTimerConstructor.CV_START_TIME, from);
        }
        if (data.containsKey("dest_time")) {
            String dest = data.getString("dest_time");
            dest = TimerRender.toTimestamp(dest);
            configMap.put(CountDownTimerConstructor.CV_FUTURE_TIME, dest);
        }
        // The unit must be on the view before applyViewConfig, because applyTimeUnit reads it back
        // from there.
        if (data.containsKey("unit")) {
            timerView.setTimeUnit(data.getString("unit"));
        }
        configMap.put(CountDownTimerConstructor.CV_TIMER_TEXT_SIZE, "13");
        // Sizes are converted to pixels here and passed as strings, which the constructor feeds
        // through ScreenTool.toPx.
        configMap.put(CountDownTimerConstructor.CV_TIMER_TEXT_WIDTH, String.valueOf(ComponentUtils.dpToPx(32, renderParams.scale)));
        configMap.put(CountDownTimerConstructor.CV_TIMER_TEXT_HEIGHT, String.valueOf(ComponentUtils.dpToPx(32, renderParams.scale)));
        String style = data.getString("unit");
        // Separator width is 14dp for the millisecond unit and 32dp otherwise. A missing unit
        // gives null here, and so 32.
        String othersSize = CountDownTimerConstructor.STYLE_MILLISECOND.equals(style) ? "14" : "32";
        configMap.put(CountDownTimerConstructor.CV_COLON_TEXT_SIZE, "13");
        configMap.put(CountDownTimerConstructor.CV_COLON_TEXT_WIDTH, String.valueOf(ComponentUtils.dpToPx(Integer.parseInt(othersSize), renderParams.scale)));
        configMap.put(CountDownTimerConstructor.CV_COLON_TEXT_HEIGHT, String.valueOf(ComponentUtils.dpToPx(32, renderParams.scale)));
        // Only a positive corner_radius replaces the 4dp default. A value fastjson cannot read as
        // an int is ignored.
        int radius = 4;
        if (data.containsKey("corner_radius")) {
            try {
                int dataR = data.getIntValue("corner_radius");
                if (dataR > 0) {
                    radius = dataR;
                }
            } catch (Exception e) {
            }
        }
        configMap.put(CountDownTimerConstructor.CV_TIMER_CORNER_RADIUS, String.valueOf(ComponentUtils.dpToPx(radius, renderParams.scale)));
        // This colors the whole timer view, not the digit cells. An invalid color is printed and
        // skipped.
        if (data.containsKey("background_color")) {
            try {
                timerView.setBackgroundColor(Color.parseColor(data.getString("background_color")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // White is not black, so the digit cells always get a rounded white background. The black
        // text colors count as unset in applyTextStyle and leave the cells' colors as they were.
        configMap.put(CountDownTimerConstructor.CV_TIMER_BACKGROUND_COLOR, "#FFFFFF");
        configMap.put(CountDownTimerConstructor.CV_TIMER_TEXT_COLOR, "#000000");
        configMap.put(CountDownTimerConstructor.CV_COLON_TEXT_COLOR, "#000000");
        CountDownTimerConstructor.applyViewConfig(timerView, configMap);
        // The timer is added to the container before setParentView receives that container.
        container.addView(timerView);
        timerView.setParentView(container);
    }

    @Override
    public void render(Context c, JSONObject data, OnRenderListener render) {
        container = new LinearLayout(c);
        // The logo box is 56dp by 24dp. It is set before addLogo reads it and reused to size the
        // image request.
        logoWidth = ComponentUtils.dpToPx(56, renderParams.scale);
        logoHeight = ComponentUtils.dpToPx(24, renderParams.scale);
        //container 布局
        setupContainer(data);
        //logo
        String logoUrl = data.getString("logo_image");
        boolean hasLogo = !TextUtils.isEmpty(logoUrl);
        // Children are added in the order logo, description, timer, which fixes their
        // left-to-right order.
        if (hasLogo) {
            addLogo();
        }
        //addDescription
        String description = data.getString("desc");
        boolean hasDescription = !TextUtils.isEmpty(description);
        if (hasDescription) {
            addDescription(description);
        }
        //addCountDownTimer
        addCountDownView(data);
        // Without a logo, the listener is called synchronously here and must not be null.
        if (!hasLogo) {
            render.onRenderFinished(componentKey, container, getRenderInfo());
            return;
        } else {
            // Captured for the anonymous listener; this path checks for a null listener.
            final OnRenderListener finalRender = render;
            ComponentImgDownloader.Builder builder = new ComponentImgDownloader.Builder(this.ownerId, logoUrl);
            builder.setImageSize(logoWidth, logoHeight, renderParams, imageOptions);
            // The bitmap is shown only when status is 1. Every fetch result calls onRenderFinished.
            builder.setFetchListener(new ComponentImgDownloader.OnFetchListener() {
                @Override
                public void onBitmapFetched(Bitmap bitmap, int status) {
                    if (status == 1) {
                        if (null != logoView) {
                            logoView.setImageBitmap(bitmap);
                        }
                    }
                    if (null != finalRender) {
                        finalRender.onRenderFinished(componentKey, container, getRenderInfo());
                    }
                }

                // An animated result is not displayed; the render finishes with an empty logo
                // view.
                @Override
                public void onAnimatedImageFetched(AnimatedImageDrawable drawable, int status) {
                    if (null != finalRender) {
                        finalRender.onRenderFinished(componentKey, container, getRenderInfo());
                    }
                }
            });
            ComponentImgDownloader bitmapLoader = builder.build();
            bitmapLoader.load(false);
        }
    }
}
