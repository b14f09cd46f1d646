/*
 * Popup fragment in the design tool that shows the save-design form. createInstance puts the
 * round-border choice into the arguments, setData supplies the activity and the form's initial
 * values, and fillContentView then builds the form through SaveDesignView. onDestroyView hides the
 * soft keyboard and destroys that view before the fragment's own teardown.
 */
package com.valrinor.talvario.designing.save;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.valrinor.nativedata.HashTagData;
import com.valrinor.talvario.designing.ToolActivity;
import com.valrinor.talvario.helpers.views.HSFragmentPopupStyle;

/**
 * save design fragment in tool activity
 */
public class SaveDesignFragment extends HSFragmentPopupStyle {

    public SaveDesignView mContentView;

    /**
     * Doubles as the sign that setData has run; fillContentView adds nothing while it is null.
     */
    public ToolActivity mContext;
    public String mTitle;
    public String mDescription;
    public String mRoomType;
    public boolean mIsMine;
    public boolean mIsPublic;
    /**
     * Unlike the arguments bundle, the fields set by setData are plain members, so a fragment the
     * system recreates starts with them empty.
     */
    public HashTagData[] mExitHashTag;

    public SaveDesignFragment() {
        mContentView = new SaveDesignView();
    }

    /**
     * Use this rather than the constructor alone, since fillContentView reads "round_border" from
     * the arguments and needs them set.
     */
    public static SaveDesignFragment createInstance(boolean roundBorder) {
        SaveDesignFragment fragment = new SaveDesignFragment();

        Bundle args = new Bundle();
        args.putBoolean("round_border", roundBorder);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void startAnimator() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {

        InputMethodManager imm = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden with the view's window token while the view still exists, before
        // super tears it down.
        View view = getView();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        if (mContentView != null) {
            mContentView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void fillContentView(RelativeLayout parentView) {
        if (mContext == null) {
            return;
        }

        boolean roundBorder = getArguments().getBoolean("round_border");

        View contentView = mContentView.createView(mContext, parentView, roundBorder, mTitle, mDescription, mRoomType, mIsMine, mIsPublic, mExitHashTag);

        parentView.addView(contentView);
    }

    /**
     * Must be called before the fragment's view is built; it only stores values, and nothing is
     * shown until fillContentView runs.
     */
    public void setData(ToolActivity activity, String title, String description, String roomType, boolean isMine, boolean isPublic,
                        HashTagData[] hashTags) {
        this.mContext = activity;
        this.mTitle = title;
        this.mDescription = description;
        this.mRoomType = roomType;
        this.mIsMine = isMine;
        this.mIsPublic = isPublic;
        this.mExitHashTag = hashTags;
    }
}
