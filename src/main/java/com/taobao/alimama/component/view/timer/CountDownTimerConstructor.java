/*
 * Applies a map of string settings to a CountDownTimerView: styling for its four digit cells and
 * three separator cells, separator labels chosen by the view's time unit, and whether its timer
 * runs. applyViewConfig is the only entry point. It sends each group of keys to a private helper
 * only when at least one key of that group is present. applyTextStyle does the shared per-cell
 * work. The time unit must already be set on the view, because applyTimeUnit reads it back. The
 * time checks run last, so they decide the final visibility.
 */
package com.taobao.alimama.component.view.timer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.alimama.component.view.util.ScreenTool;

import java.util.Map;

public class CountDownTimerConstructor {

    // 常量定义
    public static final String CV_CURRENT_TIME = "dCurrentTime";
    /**
     * Keys of the map given to applyViewConfig. Every value is read through a String cast. The
     * time values are parsed with Long.valueOf, so they must be whole-number strings.
     */
    public static final String CV_START_TIME = "dStartTime";
    public static final String CV_FUTURE_TIME = "dFutureTime";
    /**
     * Style values are strings converted by ScreenTool.toPx. Margins fall back to the defaults
     * arrays below, while width, height and text size fall back to 0.
     */
    public static final String CV_TIMER_TEXT_MARGIN_LEFT = "dTimerTextMarginLeft";
    public static final String CV_TIMER_TEXT_MARGIN_TOP = "dTimerTextMarginTop";
    public static final String CV_TIMER_TEXT_MARGIN_RIGHT = "dTimerTextMarginRight";
    public static final String CV_TIMER_TEXT_MARGIN_BOTTOM = "dTimerTextMarginBottom";
    public static final String CV_TIMER_TEXT_WIDTH = "dTimerTextWidth";
    public static final String CV_TIMER_TEXT_HEIGHT = "dTimerTextHeight";
    public static final String CV_TIMER_TEXT_SIZE = "dTimerTextSize";
    public static final String CV_TIMER_TEXT_COLOR = "dTimerTextColor";
    public static final int DEFAULT_TEXT_COLOR = Color.BLACK;
    public static final String CV_TIMER_BACKGROUND_COLOR = "dTimerBackgroundColor";
    public static final String CV_TIMER_CORNER_RADIUS = "dTimerCornerRadius";

    // 冒号文字的属性定义
    public static final String CV_COLON_TEXT = "dColonText";
    /**
     * These are the same style keys for the three separator cells, using COLON_DEFAULTS as the
     * margin fallbacks.
     */
    public static final String CV_COLON_TEXT_MARGIN_LEFT = "dColonTextMarginLeft";
    public static final String CV_COLON_TEXT_MARGIN_TOP = "dColonTextMarginTop";
    public static final String CV_COLON_TEXT_MARGIN_RIGHT = "dColonTextMarginRight";
    public static final String CV_COLON_TEXT_MARGIN_BOTTOM = "dColonTextMarginBottom";
    public static final String CV_COLON_TEXT_SIZE = "dColonTextSize";
    public static final String CV_COLON_TEXT_WIDTH = "dColonTextWidth";
    public static final String CV_COLON_TEXT_HEIGHT = "dColonTextHeight";
    public static final String CV_COLON_TEXT_COLOR = "dColonTextColor";

    // 时间单位
    public static final String STYLE_MINUTE = "min";
    /**
     * These are compared with the view's unit in applyTimeUnit. STYLE_SECOND has no branch of its
     * own, so it, null and any unknown value all get the hour-minute-second layout.
     */
    public static final String STYLE_SECOND = "second";
    public static final String STYLE_MILLISECOND = "millisecond";

    // 默认样式值，前四位为边距
    private static final int[] TIMER_DEFAULTS = {0, 0, 0, 0, 20, 20, 12, -1};
    private static final int[] COLON_DEFAULTS = {0, 0, 0, 0, -1, -1, 10, DEFAULT_TEXT_COLOR};


    /**
     * Hides the countdown, resets the target to -1 and stops the timer when the first timestamp is
     * strictly greater than the second; an empty or null string skips the check. applyViewConfig
     * passes the start time first and now second, so the view is hidden while the start is still
     * ahead, e.g. start 2000, now 1500.
     */
    private static void hideIfExpired(CountDownTimerView timerView, String current, String future) {
        if (!TextUtils.isEmpty(current) && !TextUtils.isEmpty(future)) {
            if (Long.valueOf(current) > Long.valueOf(future)) {
                timerView.hideCountDown();
                timerView.setFutureTime(-1);
                timerView.getTimer().stop();
            }
        }
    }


    /**
     * Returns null when every converted margin equals its default, which makes applyTextStyle keep
     * the existing margins. Asking for exactly the defaults on all four sides therefore has no
     * effect.
     */
    private static int[] readMargins(Context c, String left, String top, String right, String bottom, int[] defaults) {
        int leftPx = ScreenTool.toPx(c, left, defaults[0]);
        int topPx = ScreenTool.toPx(c, top, defaults[1]);
        int rightPx = ScreenTool.toPx(c, right, defaults[2]);
        int bottomPx = ScreenTool.toPx(c, bottom, defaults[3]);
        if (leftPx == defaults[0] && topPx == defaults[1] && rightPx == defaults[2] && bottomPx == defaults[3]) {
            return null;
        }
        return new int[]{leftPx, topPx, rightPx, bottomPx};
    }

    /**
     * Returns dft for null or empty input and for any string Color.parseColor rejects, printing
     * the error instead of propagating it.
     */
    private static int parseColorOr(String value, int dft) {
        if (TextUtils.isEmpty(value)) {
            return dft;
        }
        try {
            return Color.parseColor(value);
        } catch (Throwable e) {
            e.printStackTrace();
            return dft;
        }
    }

    /**
     * Groups run in a fixed order: digit styles, separator styles, unit labels, target time, start
     * time. Absent keys come back as null and are treated as unset, so a map holding only a text
     * size changes only the size.
     */
    public static void applyViewConfig(CountDownTimerView timerView, Map<String, Object> params) {
        if (params.containsKey(CV_TIMER_TEXT_MARGIN_LEFT)
                || params.containsKey(CV_TIMER_TEXT_MARGIN_TOP)
                || params.containsKey(CV_TIMER_TEXT_MARGIN_RIGHT)
                || params.containsKey(CV_TIMER_TEXT_MARGIN_BOTTOM)
                || params.containsKey(CV_TIMER_TEXT_WIDTH)
                || params.containsKey(CV_TIMER_TEXT_HEIGHT)
                || params.containsKey(CV_TIMER_TEXT_SIZE)
                || params.containsKey(CV_TIMER_TEXT_COLOR)
                || params.containsKey(CV_TIMER_BACKGROUND_COLOR)
                || params.containsKey(CV_TIMER_CORNER_RADIUS)) {
            applyTimerConfig(timerView,
                    (String) params.get(CV_TIMER_TEXT_MARGIN_LEFT),
                    (String) params.get(CV_TIMER_TEXT_MARGIN_TOP),
                    (String) params.get(CV_TIMER_TEXT_MARGIN_RIGHT),
                    (String) params.get(CV_TIMER_TEXT_MARGIN_BOTTOM),
                    (String) params.get(CV_TIMER_TEXT_WIDTH),
                    (String) params.get(CV_TIMER_TEXT_HEIGHT),
                    (String) params.get(CV_TIMER_TEXT_SIZE),
                    (String) params.get(CV_TIMER_TEXT_COLOR),
                    (String) params.get(CV_TIMER_BACKGROUND_COLOR),
                    (String) params.get(CV_TIMER_CORNER_RADIUS)
            );
        }


        if (params.containsKey(CV_COLON_TEXT_MARGIN_LEFT)
                || params.containsKey(CV_COLON_TEXT_MARGIN_TOP)
                || params.containsKey(CV_COLON_TEXT_MARGIN_RIGHT)
                || params.containsKey(CV_COLON_TEXT_MARGIN_BOTTOM)
                || params.containsKey(CV_COLON_TEXT_WIDTH)
                || params.containsKey(CV_COLON_TEXT_HEIGHT)
                || params.containsKey(CV_COLON_TEXT_SIZE)
                || params.containsKey(CV_COLON_TEXT_COLOR)
                || params.containsKey(CV_COLON_TEXT)) {
            applyColonConfig(timerView,
                    (String) params.get(CV_COLON_TEXT_MARGIN_LEFT),
                    (String) params.get(CV_COLON_TEXT_MARGIN_TOP),
                    (String) params.get(CV_COLON_TEXT_MARGIN_RIGHT),
                    (String) params.get(CV_COLON_TEXT_MARGIN_BOTTOM),
                    (String) params.get(CV_COLON_TEXT_WIDTH),
                    (String) params.get(CV_COLON_TEXT_HEIGHT),
                    (String) params.get(CV_COLON_TEXT_SIZE),
                    (String) params.get(CV_COLON_TEXT_COLOR),
                    (String) params.get(CV_COLON_TEXT)
            );
        }

        // This runs on every call, whatever the map holds.
        applyTimeUnit(timerView);

        // With a current time but no future time, futureTime is null, and the countdown is hidden.
        if (params.containsKey(CV_FUTURE_TIME) || params.containsKey(CV_CURRENT_TIME)) {
            String futureTime = (String) params.get(CV_FUTURE_TIME);
            String currentTime = (String) params.get(CV_CURRENT_TIME);
            applyFutureTime(timerView, futureTime, currentTime);
        }

        // This runs after applyFutureTime, so a start that is still ahead can hide a countdown
        // that was just started.
        if (params.containsKey(CV_START_TIME)) {
            String startTime = (String) params.get(CV_START_TIME);
            String currentTime = (String) params.get(CV_CURRENT_TIME);
            hideIfExpired(timerView, startTime, currentTime);
        }

    }


    private static void applyColonConfig(CountDownTimerView timerView, String marginLeft, String marginTop, String marginRight, String marginBottom, String width, String height, String textSize, String textColor, String text) {
        TextView colorFirst = timerView.getColonFirst();
        TextView colonSecond = timerView.getColonSecond();
        TextView colonThird = timerView.getColonThird();
        applyTextStyle(colorFirst, marginLeft, marginTop, marginRight, marginBottom, width, height, textSize, textColor, COLON_DEFAULTS);
        applyTextStyle(colonSecond, marginLeft, marginTop, marginRight, marginBottom, width, height, textSize, textColor, COLON_DEFAULTS);
        applyTextStyle(colonThird, marginLeft, marginTop, marginRight, marginBottom, width, height, textSize, textColor, COLON_DEFAULTS);
    }


    /**
     * An empty target hides the countdown and stops the timer. Otherwise the times are stored
     * first, because getLastTime, read afterwards, picks the branch: a positive value shows the
     * cells, refreshes their digits and starts the timer, and zero or less hides them. An empty
     * currentTime skips setCurrentTime.
     */
    private static void applyFutureTime(CountDownTimerView timerView, String futureTime, String currentTime) {
        if (TextUtils.isEmpty(futureTime)) {
            timerView.hideCountDown();
            timerView.setFutureTime(-1);
            timerView.getTimer().stop();
        } else {
            timerView.setFutureTime(Long.valueOf(futureTime));
            if (!TextUtils.isEmpty(currentTime)) {
                timerView.setCurrentTime(Long.valueOf(currentTime));
            }
            if (timerView.getLastTime() > 0) {
                timerView.showCountDown();
                timerView.updateCountDownViewTime();
                timerView.getTimer().start();
            } else {
                timerView.hideCountDown();
                timerView.getTimer().stop();
            }
        }
    }

    /**
     * Only non-empty strings change anything. Text size is set in raw pixels. The cast requires
     * the TextView to already hold non-null MarginLayoutParams, which LinearLayout.LayoutParams
     * satisfies.
     */
    private static void applyTextStyle(TextView textView, String marginLeft, String marginTop, String marginRight, String marginBottom, String width, String height, String textSize, String textColor, int[] defaults) {
        if (!TextUtils.isEmpty(textSize)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenTool.toPx(textView.getContext(), textSize, 0));
        }
        if (!TextUtils.isEmpty(textColor)) {
            // Black (Color.BLACK) counts as "no color": an explicit "#000000" leaves
            // the existing text color unchanged.
            int color = parseColorOr(textColor, Color.BLACK);
            if (color != Color.BLACK) {
                textView.setTextColor(color);
            }
        }


        int[] margin;
        // The assignment inside the condition keeps the readMargins result for below; null means
        // no margin change.
        if ((margin = readMargins(textView.getContext(), marginLeft, marginTop, marginRight, marginBottom, defaults)) != null || !TextUtils.isEmpty(width) || !TextUtils.isEmpty(height)) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            if (!TextUtils.isEmpty(width)) {
                lp.width = ScreenTool.toPx(textView.getContext(), width, 0);
            }
            if (!TextUtils.isEmpty(height)) {
                lp.height = ScreenTool.toPx(textView.getContext(), height, 0);
            }
            if (margin != null) {
                lp.setMargins(margin[0], margin[1], margin[2], margin[3]);
            }
            textView.setLayoutParams(lp);
        }

    }


    /**
     * 根据时间单位设置分隔符文字和各项可见性
     */
    private static void applyTimeUnit(CountDownTimerView timerView) {
        // Visibility is only ever set to GONE here. The millisecond branch changes no visibility.
        String timeUnit = timerView.getTimeUnit();
        TextView colorFirst = timerView.getColonFirst();
        TextView colonSecond = timerView.getColonSecond();
        TextView colonThird = timerView.getColonThird();
        TextView millisecond = timerView.getMS();
        TextView second = timerView.getSecond();
        if (STYLE_MILLISECOND.equals(timeUnit)) {
            colorFirst.setText(":");
            colonSecond.setText(":");
            colonThird.setText(".");
            colonSecond.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            colonThird.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (STYLE_MINUTE.equals(timeUnit)) {
            colorFirst.setText("时");
            colonSecond.setText("分");
            colonThird.setVisibility(View.GONE);
            millisecond.setVisibility(View.GONE);
            second.setVisibility(View.GONE);
        } else {
            colorFirst.setText("时");
            colonSecond.setText("分");
            colonThird.setText("秒");
            millisecond.setVisibility(View.GONE);
        }
    }

    /**
     * One GradientDrawable instance is shared by all four digit cells. Black doubles as "no
     * color": black or an unparsable color with a radius of 0 changes nothing, while black with a
     * nonzero radius still yields a black rounded drawable, and white yields white cells even at
     * radius 0.
     */
    private static void applyBackground(TextView hour, TextView minute, TextView second, TextView ms, String bgColor, String cornerRadius) {
        int color = Color.BLACK;
        if (!TextUtils.isEmpty(bgColor)) {
            color = parseColorOr(bgColor, Color.BLACK);
        }
        int r = ScreenTool.toPx(hour.getContext(), cornerRadius, 0);
        if (color != Color.BLACK || r != 0) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(r);
            gradientDrawable.setColor(color);

            hour.setBackgroundDrawable(gradientDrawable);
            minute.setBackgroundDrawable(gradientDrawable);
            second.setBackgroundDrawable(gradientDrawable);
            ms.setBackgroundDrawable(gradientDrawable);
        }
    }

    /**
     * Styles the hour, minute, second and millisecond cells identically, then sets their shared
     * background.
     */
    private static void applyTimerConfig(CountDownTimerView timerView,
                                         String left,
                                         String top,
                                         String right,
                                         String bottom,
                                         String width,
                                         String height,
                                         String textSize,
                                         String fontColor,
                                         String bgColor,
                                         String cornerRadius) {
        TextView hour = timerView.getHour();
        TextView minute = timerView.getMinute();
        TextView second = timerView.getSecond();
        TextView ms = timerView.getMS();

        applyTextStyle(hour, left, top, right, bottom, width, height, textSize, fontColor, TIMER_DEFAULTS);
        applyTextStyle(minute, left, top, right, bottom, width, height, textSize, fontColor, TIMER_DEFAULTS);
        applyTextStyle(second, left, top, right, bottom, width, height, textSize, fontColor, TIMER_DEFAULTS);
        applyTextStyle(ms, left, top, right, bottom, width, height, textSize, fontColor, TIMER_DEFAULTS);
        applyBackground(hour, minute, second, ms, bgColor, cornerRadius);
    }

}
