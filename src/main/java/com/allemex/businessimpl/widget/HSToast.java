/*
 * Shows short or long toasts with a custom layout, placed at the centre or near the bottom. Each
 * static helper builds an instance and calls showInternal. showInternal moves itself to the main
 * thread if needed, inflates hs_layout_toast, applies gravity and duration, patches the toast on
 * API 25 and shows it. Any exception during that sequence falls back to a plain system toast with
 * the same text and length. The static reflection fields are looked up once and reused by every
 * later toast.
 */
package com.allemex.businessimpl.widget;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.allemex.businessimpl.R;
import com.talvario.appinfo.AppGlobals;
import com.talvario.utils.MainThreadUtils;

import java.lang.reflect.Field;

public class HSToast {

    public int gravity;
    public CharSequence text;
    public Length length;

    public static void showLong(CharSequence text) {
        new HSToast(text, Length.Long).showInternal();
    }

    public static void showShort(CharSequence text) {
        new HSToast(text, Length.Short).showInternal();
    }

    /**
     * The resource is resolved through the application context, so the caller needs no Context of
     * its own.
     */
    public static void showLong(@StringRes int res) {
        new HSToast(AppGlobals.getApplication().getString(res), Length.Long).showInternal();
    }

    public static void showShort(@StringRes int res) {
        new HSToast(AppGlobals.getApplication().getString(res), Length.Short).showInternal();
    }

    /**
     * Only Gravity.BOTTOM is handled specially; any other value gives a centred toast.
     */
    public static void showShort(CharSequence text, int gravity) {
        new HSToast(text, Length.Short, gravity).showInternal();
    }


    public HSToast(CharSequence text, Length length, int gravity) {
        this.text = text;
        this.length = length;
        this.gravity = gravity;
    }

    public HSToast(CharSequence text, Length length) {
        this(text, length, Gravity.CENTER);
    }

    public final void showInternal() {
        // Off the main thread, the same call is queued to the main thread and this one returns, so
        // the toast is never built on a worker thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadUtils.runOnMainThread(this::showInternal);
            return;
        }
        // A null text throws here, before the try block, so neither the custom toast nor the
        // fallback is shown.
        text.toString();
        try {
            Toast toast = new Toast(AppGlobals.getApplication());
            View view = LayoutInflater.from(AppGlobals.getApplication()).inflate(R.layout.hs_layout_toast, null);
            TextView textView = view.findViewById(R.id.tvHSToastText);
            textView.setText(text);
            toast.setView(view);
            if (Gravity.BOTTOM == gravity) {
                // The vertical offset of 300 is in raw pixels, so the gap above the bottom edge
                // varies with screen density.
                toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM, 0, 300);
            } else {
                toast.setGravity(Gravity.CENTER , 0, 0);
            }
            toast.setDuration(length == Length.Long ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            // The patch must be applied before show(), while the toast's handler has not yet been
            // used.
            tryFixBadTokenException(toast);
            toast.show();
        } catch (Exception e) {
            // Any failure in inflating, configuring or showing the toast lands here.
            showSystem();
        }
    }

    public final void showSystem() {
        Toast.makeText(AppGlobals.getApplication(), text, length == Length.Long ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Cached after the first successful lookup; each later toast on API 25 reuses them.
     */
    public static Field sTNField;
    public static Field sTNHandlerField;

    // On API 25 the toast's internal handler can throw BadTokenException; wrap it to swallow the crash
    public static void tryFixBadTokenException(Toast toast) {
        // Every other API level returns here, leaving the toast untouched.
        if (Build.VERSION.SDK_INT != 25) {
            return;
        }

        try {
            if (sTNField == null) {
                sTNField = Toast.class.getDeclaredField("mTN");
                sTNField.setAccessible(true);
            }
            if (sTNHandlerField == null) {
                // The handler field is looked up on the declared type of mTN, not on a class named
                // directly.
                sTNHandlerField = sTNField.getType().getDeclaredField("mHandler");
                sTNHandlerField.setAccessible(true);
            }
            Object tn = sTNField.get(toast);
            Handler originHandler = (Handler) sTNHandlerField.get(tn);
            // The wrapper delegates to the original handler, so the toast behaves the same except
            // for exceptions during dispatch.
            sTNHandlerField.set(tn, new SafeHandler(originHandler));
        } catch (Exception e) {

        }
    }

    public static class SafeHandler extends Handler {

        public Handler impl;

        public SafeHandler(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Delegates so that messages routed through handleMessage still reach the original
            // code.
            impl.handleMessage(msg);
        }

        @Override
        public void dispatchMessage(@NonNull Message msg) {
            // An exception thrown while dispatching is printed and swallowed, so it does not
            // propagate up the message loop.
            try {
                impl.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public enum Length {
        Long, Short;
    }
}
