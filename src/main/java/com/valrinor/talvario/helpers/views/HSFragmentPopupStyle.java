/*
 * A Fragment that draws a popup: a full-size frame holding a centred content layout, sized to
 * fixed dimensions on tablets and to the whole parent on phones. onCreateView builds this tree,
 * lets fillContentView populate the content, optionally adds a container for child fragments, and
 * then calls startAnimator. The container's generated view id goes into the saved state and is
 * read back when the view is rebuilt.
 */
package com.valrinor.talvario.helpers.views;

import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;

import com.valrinor.sdk.view.HSFrameLayout;
import com.valrinor.talvario.helpers.device.DeviceHelper;
import com.valrinor.talvario.helpers.platform.PlatformCompat;
import com.talvario.android.designer.R;

public class HSFragmentPopupStyle extends Fragment {
    /**
     * Created only when mIsChildFragmentEnabled is true at the time onCreateView runs.
     */
    public FrameLayout mChildFragmentContainer = null;
    /**
     * Has to be set before the view is created; changing it later has no effect on the current
     * view.
     */
    public boolean mIsChildFragmentEnabled = false;
    /**
     * Layout params of the content view, sized by getViewWidth and getViewHeight and centred in
     * the base frame.
     */
    public FrameLayout.LayoutParams mCvlp;

    public RelativeLayout mContentView;
    /**
     * Tablets get a fixed width from resources; elsewhere it is MATCH_PARENT, so the popup fills
     * the parent.
     */
    public static int getViewWidth(Context context) {
        if (DeviceHelper.isTablet(context)) {
            return context.getResources().getDimensionPixelSize(R.dimen.general_popup_fragment_width);
        } else {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    public static int getViewHeight(Context context) {
        if (DeviceHelper.isTablet(context)) {
            return context.getResources().getDimensionPixelSize(R.dimen.general_popup_fragment_height);
        } else {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Phones show a back arrow and tablets a close icon, matching the full-screen versus floating
     * layout.
     */
    public static Drawable getCloseResourceDrawable(Context context) {
        int resId = R.drawable.ic_arrow_left;
        if (DeviceHelper.isTablet(context)) {
            resId = R.drawable.ic_close;
        }

        return AppCompatResources.getDrawable(context, resId);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();

        HSFrameLayout baseView = new HSFrameLayout(context);
        baseView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Only tablets get the popup background colour, since on phones the content covers the
        // whole frame.
        if (DeviceHelper.isTablet(context)) {
            baseView.setBackgroundColor(context.getResources().getColor(R.color.general_bg_popup));
        }

        mContentView = new RelativeLayout(context);
        mContentView.setPadding(0, 0, 0, 0);
        mCvlp = new FrameLayout.LayoutParams(getViewWidth(context), getViewHeight(context));
        mCvlp.gravity = Gravity.CENTER;
        baseView.addView(mContentView, mCvlp);

        if (mIsChildFragmentEnabled) {
            mChildFragmentContainer = new FrameLayout(context);
            // The id saved by onSaveInstanceState is reused, so child fragments restored after
            // recreation find a container with the same id; -1 means none was saved.
            int childfragcontainerid = savedInstanceState == null ? -1 : savedInstanceState.getInt("childfragcontainerid", -1);

            if (childfragcontainerid < 0) {
                // A negative id means there is nothing to restore, so a fresh id comes from the
                // platform.
                childfragcontainerid = PlatformCompat.current().generateViewID();
            }

            mChildFragmentContainer.setId(childfragcontainerid);
        }

        // Runs before the child container is added, so the container becomes the last child of the
        // RelativeLayout and sits above the filled views.
        fillContentView(mContentView);

        if(mChildFragmentContainer!=null) {
            RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mContentView.addView(mChildFragmentContainer, clp);
        }

        startAnimator();

        return baseView;
    }

    @Override
    public void onDestroyView() {
        // Clears any touch listener on the root before the view is torn down.
        getView().setOnTouchListener(null);
        super.onDestroyView();
    }

    /**
     * Fill views to the container.
     * @param contentView the root view of the content.
     */
    public void fillContentView(RelativeLayout contentView){
        throw null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mChildFragmentContainer != null) {
            // Stores the container id under the same key that onCreateView reads back.
            outState.putInt("childfragcontainerid", mChildFragmentContainer.getId());
        }
        super.onSaveInstanceState(outState);
    }

    public void startAnimator() {
        throw null;
    }
}
