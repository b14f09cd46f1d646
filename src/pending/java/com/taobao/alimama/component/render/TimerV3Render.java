/*
 * Renders a horizontal banner holding an optional logo and one line of text that says how far off
 * a time window's start or end is, then reports the container to the OnRenderListener. addTimeText
 * compares the current time with from_time and dest_time to pick the target. buildTimeText formats
 * that target as a relative amount or as a month, day and hour, coloring the numbers with spans.
 * Once the window has ended, the container is hidden, yet the render still completes. Without a
 * logo URL completion is immediate; otherwise it happens in the image fetch callback.
 */
package com.taobao.alimama.component.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.alimama.component.ComponentUtils;
import com.taobao.alimama.component.downloader.ComponentImgDownloader;
import com.taobao.alimama.services.BaseServices;
import com.taobao.phenix.animate.AnimatedImageDrawable;

import java.util.Calendar;

public class TimerV3Render extends AbsComponentRender {

    /**
     * Root view handed to the listener. It is created anew in each render call and read later by
     * the fetch callback.
     */
    private LinearLayout container;
    private ImageView logoView;
    private int logoWidth;
    private int logoHeight;

    /**
     * Uses the relative form when the window is running or the target is under a day away, and the
     * absolute form otherwise. diffTime is the target minus now, cut by integer division. For
     * example, 150,000 ms gives " 2" minutes, 7,200,000 ms gives " 2" hours, and anything under
     * 60,000 ms reads as less than 1 minute. A running window more than a day from its end reaches
     * the day branch. highlightTextColor must be a string Color.parseColor accepts.
     */
    private SpannableStringBuilder buildTimeText(long curTime, long startTime, boolean isInTime, String highlightTextColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String text;
        int color = Color.parseColor(highlightTextColor);
        long diffTime = (startTime - curTime);
        if (isInTime || diffTime < 86400000L) {
            String unit = " 分钟";
            String text2 = isInTime ? "距离结束" : "距离开始";
            builder.append(text2);
            if (diffTime < 60000L) {
                text = "不到";
                text2 = " 1";
            } else {
                text = "仅剩";
                if (diffTime < 3600000L) {
                    text2 = " " + (diffTime / 60000L);
                } else if (diffTime < 86400000L) {
                    unit = " 小时";
                    text2 = " " + (diffTime / 3600000L);
                } else {
                    unit = " 天";
                    text2 = " " + (diffTime / 86400000L);
                }
            }
            builder.append(text);
            builder.append(text2);
            // 前缀固定占 6 个字符，高亮其后的数值
            builder.setSpan(new ForegroundColorSpan(color), 6, 6 + text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(unit);
        } else {
            // The calendar uses the device's default time zone. Calendar.MONTH is zero-based,
            // hence the +1.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            String def_month = " 月";
            String def_day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            String day = " 日";
            String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
            String hr = " 点开始";
            builder.append(" " + month);
            // This first span starts at 0, so it includes the leading space. The day and hour
            // spans below cover only the digits.
            builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(def_month);
            builder.append(" " + def_day);
            builder.setSpan(new ForegroundColorSpan(color), builder.length() - def_day.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(day);
            builder.append(" " + hour);
            builder.setSpan(new ForegroundColorSpan(color), builder.length() - hour.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(hr);
        }
        return builder;
    }

    /**
     * 添加描述文案
     */
    private void addTimeText(JSONObject data) {
        // Both from_time and dest_time are needed. Each goes through TimerRender.toTimestamp and
        // then Long.valueOf.
        String from = data.getString("from_time");
        from = TimerRender.toTimestamp(from);
        long startTime = Long.valueOf(from);
        String dest = data.getString("dest_time");
        dest = TimerRender.toTimestamp(dest);
        long toTime = Long.valueOf(dest);
        long curTime = BaseServices.getInstance().getTimeService().getTimestamp();
        String timeTextHighlightTextColor = data.getString("highlight_color");
        if (TextUtils.isEmpty(timeTextHighlightTextColor)) {
            timeTextHighlightTextColor = "#FF5000";
        }
        SpannableStringBuilder timeText;
        // At or after the end, the whole container is hidden and no text is added. Between start
        // and end, the text counts to the end. Before the start, it counts to the start. For
        // example, now 1,000, start 5,000 and end 9,000 gives the "until start" form with 4,000
        // ms, which reads as less than 1 minute.
        if (curTime >= toTime) {
            container.setVisibility(View.GONE);
            return;
        } else if (curTime >= startTime) {
            timeText = buildTimeText(curTime, toTime, true, timeTextHighlightTextColor);
        } else {
            timeText = buildTimeText(curTime, startTime, false, timeTextHighlightTextColor);
        }
        TextView descriptionTextView = new TextView(context);
        descriptionTextView.setText(timeText);
        descriptionTextView.setTextColor(Color.WHITE);
        descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        // Any corner_radius present replaces the 4dp default, including zero or negative values.
        int radius = 4;
        if (data.containsKey("corner_radius")) {
            int dataR = data.getIntValue("corner_radius");
            radius = dataR;
        }
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GradientDrawable gd1 = new GradientDrawable();
        gd1.setColor(Color.parseColor("#E6000000"));
        gd1.setCornerRadius(ComponentUtils.dpToPx(radius, renderParams.scale));
        container.setBackgroundDrawable(gd1);
        container.setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public void render(Context c, JSONObject data, OnRenderListener render) {
        container = new LinearLayout(c);
        // The logo box is 93dp by 40dp. It is set before addLogo reads it and reused to size the
        // image request.
        logoWidth = ComponentUtils.dpToPx(93, renderParams.scale);
        logoHeight = ComponentUtils.dpToPx(40, renderParams.scale);
        //container 布局
        setupContainer(data);
        //logo
        String logoUrl = data.getString("logo_image");
        boolean hasLogo = !TextUtils.isEmpty(logoUrl);
        if (hasLogo) {
            addLogo();
        }
        //addDescription
        addTimeText(data);
        if (!hasLogo) {
            // Without a logo, the listener is called synchronously and must not be null.
            render.onRenderFinished(componentKey, container, getRenderInfo());
        } else {
            final OnRenderListener finalRender = render;
            ComponentImgDownloader.Builder builder = new ComponentImgDownloader.Builder(this.ownerId, logoUrl);
            builder.setImageSize(logoWidth, logoHeight, renderParams, imageOptions);
            builder.setFetchListener(new ComponentImgDownloader.OnFetchListener() {
                // The bitmap is shown only for status 1. Every fetch result finishes the render.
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

                // An animated result is not displayed; the render completes with an empty logo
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
