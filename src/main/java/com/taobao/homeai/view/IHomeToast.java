/*
 * Builds a rounded, dark text bubble and a full-screen frame to hold it over the activity's
 * content view, then hands the toast to the shared handler queue when show is called. The
 * constructor picks the path once and for all: with no content root it builds no views, and show
 * posts a platform toast of the matching length instead.
 */
package com.taobao.homeai.view;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.homeai.view.toast.AnimationUtils;
import com.taobao.homeai.view.toast.IHomeToastHandler;

/**
 * A toast drawn inside the activity's own window, queued by IHomeToastHandler so that only one
 * shows at a time. Outside an activity (application context) it falls back to a system Toast.
 */
public class IHomeToast {

    public interface OnDisappearListener {
        void onDisappear(IHomeToast toast);
    }

    private static final int SHORT_MS = 2000;
    private static final int LONG_MS = 3500;

    private final Context mContext;
    private final CharSequence mText;
    private final int mDuration;
    private ViewGroup mViewRoot;
    private FrameLayout mViewGroup;
    private View mView;
    private OnDisappearListener mOnDisappearListener;

    private IHomeToast(Context context, CharSequence text, int duration) {
        mContext = context;
        mText = text;
        // Only LENGTH_LONG gives 3500; LENGTH_SHORT and any other value, including a raw
        // millisecond count such as 5000, give 2000.
        mDuration = duration == Toast.LENGTH_LONG ? LONG_MS : SHORT_MS;
        // Only an activity has a content frame to draw over, so for any other context mViewRoot
        // stays null and no views are built.
        if (context instanceof Activity) {
            mViewRoot = ((Activity) context).findViewById(android.R.id.content);
        }
        if (mViewRoot != null) {
            mViewGroup = new FrameLayout(context);
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The padding is 12dp on the sides and half that on the top and bottom. At density
            // 3.0, pad is 36, which gives 36 pixels left and right, 18 top and bottom, and an
            // 18-pixel corner radius.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(pad / 2f);
            tv.setBackground(bg);
            tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mView = tv;
        }
    }

    public static IHomeToast makeText(Context context, CharSequence text, int duration) {
        return new IHomeToast(context, text, duration);
    }

    public void show() {
        if (mViewRoot == null) {
            Toast.makeText(mContext, mText, mDuration == LONG_MS ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            return;
        }
        // The frame is added only while it has no parent, so calling show twice does not add it
        // twice, which addView would reject.
        if (mViewGroup.getParent() == null) {
            mViewRoot.addView(mViewGroup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        IHomeToastHandler.getInstance().add(this);
    }

    public boolean isShowing() {
        // The constructor leaves the text view without a parent, so this stays false until
        // something adds it; on the system-toast path mView is null and this is false.
        return mView != null && mView.getParent() != null && mViewGroup.getParent() != null;
    }

    public int getDuration() {
        return mDuration;
    }

    public View getView() {
        return mView;
    }

    public ViewGroup getViewGroup() {
        return mViewGroup;
    }

    public ViewGroup getViewRoot() {
        return mViewRoot;
    }

    public OnDisappearListener getOnDisappearListener() {
        return mOnDisappearListener;
    }

    public void setOnDisappearListener(OnDisappearListener listener) {
        mOnDisappearListener = listener;
    }

    public AnimatorSet getShowAnimatorSet() {
        return AnimationUtils.getShowAnimation(this);
    }

    public AnimatorSet getHideAnimatorSet() {
        return AnimationUtils.getHideAnimation(this);
    }
}
