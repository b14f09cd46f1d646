package com.alibaba.triver.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the mini-app tools' float view helper: inflates the float view's layout into the
 * container (once: a layout already shown there is kept) and hands its clicks to the listener.
 * Older callers name it d.
 */
public class FloatViewUtil {

    public static View showFloatView(Context context, int layoutId, ViewGroup container, View.OnClickListener listener) {
        if (container == null) {
            return null;
        }
        Object tag = Integer.valueOf(layoutId);
        View view = container.findViewWithTag(tag);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, container, false);
            view.setTag(tag);
            container.addView(view);
        }
        view.setOnClickListener(listener);
        return view;
    }

    public static View d(Context context, int layoutId, ViewGroup container, View.OnClickListener listener) {
        return showFloatView(context, layoutId, container, listener);
    }
}
