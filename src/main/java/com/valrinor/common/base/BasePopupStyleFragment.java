/*
 * Base fragment that shows subclass content in a panel sliding in from the right. On phones the
 * panel fills the screen; on tablets it has a fixed size, is centred over a popup background
 * colour and slides to the centre. Subclasses add views in fillContentView. They may set
 * mIsChildFragmentEnabled before the view is created to get a container for child fragments whose
 * id survives recreation through the saved state.
 */
package com.valrinor.common.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valrinor.common.utils.ScreenTools;
import com.valrinor.sdk.view.HSFrameLayout;
import com.valrinor.talvario.helpers.device.DeviceHelper;
import com.valrinor.talvario.helpers.platform.PlatformCompat;
import com.talvario.android.designer.R;

public class BasePopupStyleFragment extends Fragment {

    public RelativeLayout mContentView;
    /**
     * These are the layout params of mContentView in the root; startAnimator reads their width to
     * find the tablet end position.
     */
    public FrameLayout.LayoutParams mCvlp;
    public FrameLayout mChildFragmentContainer = null;

    /**
     * Read only in onCreateView, so it must be set before the view is created to take effect.
     */
    public boolean mIsChildFragmentEnabled = false;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        Context ctx = getActivity();
        HSFrameLayout v = new HSFrameLayout(ctx);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));

        if (DeviceHelper.isTablet(ctx)) {
            v.setBackgroundColor(ctx.getResources().getColor(R.color.general_bg_popup));
        }

        // Consuming every touch keeps taps from reaching views beneath the popup.
        v.setOnTouchListener((v1, event) -> true);

        mContentView = new RelativeLayout(ctx);
        int paddingx = 0;
        int paddingy = 0;
        mContentView.setPadding(paddingx, paddingy, paddingx, paddingy);
        // The size helpers return -1, which equals MATCH_PARENT, on phones.
        mCvlp = new FrameLayout.LayoutParams(getViewWidth(ctx), getViewHeight(ctx));
        mCvlp.gravity = Gravity.CENTER;
        v.addView(mContentView, mCvlp);
        if (mIsChildFragmentEnabled) {
            mChildFragmentContainer = new FrameLayout(ctx);
            // Reusing the saved id lets the child fragment manager put restored children back into
            // this same container after recreation. A new id is generated only when none was
            // saved.
            int cid = savedInstanceState == null ? -1
                : savedInstanceState.getInt("childfragcontainerid", -1);
            if (cid < 0) {
                cid = PlatformCompat.current().generateViewID();
            }
            mChildFragmentContainer.setId(cid);
        }

        fillContentView(mContentView);

        // The container is added after fillContentView, so it sits above the subclass's views in
        // the RelativeLayout.
        if (mChildFragmentContainer != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mContentView.addView(mChildFragmentContainer, layoutParams);
        }
        startAnimator();
        return v;
    }

    public void fillContentView(RelativeLayout contentView) {

    }

    public void startAnimator() {
        int width = ScreenTools.getWidth(getActivity());

        ObjectAnimator animator;
        // The panel starts at the screen's right edge. On tablets it ends centred, e.g. a 2000 px
        // screen with an 800 px panel ends at x 600; on phones it ends at 0.
        if (DeviceHelper.isTablet(getActivity())) {
            animator = ObjectAnimator.ofFloat(mContentView, "x", width, (width - mCvlp.width) * 0.5f);
        } else {
            animator = ObjectAnimator.ofFloat(mContentView, "x", width, 0f);
        }
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    @Override
    public void onDestroyView() {
        getView().setOnTouchListener(null);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (mChildFragmentContainer != null) {
            outState.putInt("childfragcontainerid", mChildFragmentContainer.getId());
        }
        super.onSaveInstanceState(outState);
    }

    public AppCompatActivity getAc() {
        return (AppCompatActivity) getActivity();
    }

    public boolean isRoundBorder() {
        return DeviceHelper.isTablet(getActivity());
    }

    public static int getViewWidth(Context context) {
        int width = -1;
        if (DeviceHelper.isTablet(context)) {
            width = context.getResources().getDimensionPixelSize(R.dimen.general_popup_fragment_width);
        }
        return width;
    }

    public static int getViewHeight(Context context) {
        int height = -1;
        if (DeviceHelper.isTablet(context)) {
            height = context.getResources().getDimensionPixelSize(R.dimen.general_popup_fragment_height);
        }
        return height;
    }

}
