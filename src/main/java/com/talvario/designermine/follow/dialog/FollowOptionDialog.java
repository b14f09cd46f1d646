/*
 * Shows a single follow or unfollow action pinned to the bottom of the screen and, when it is
 * tapped, sends the opposite of the current state to FollowService. The current state picks the
 * label, and FollowActionCallback reads mFollowed and mFollowStatusCallback directly when the
 * result arrives. Window layout is applied in onActivityCreated, once the dialog exists, while the
 * content comes from view binding in onCreateView.
 */
package com.talvario.designermine.follow.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talvario.android.designerbusiness.follow.FollowService;
import com.talvario.designermine.R;
import com.talvario.designermine.databinding.LayoutDialogFollowOptionBinding;

/**
 * Bottom-aligned dialog with one action that follows or unfollows a shop. Its state comes from
 * the setters that newInstance calls and is kept in the saved instance state.
 */
public class FollowOptionDialog extends DialogFragment {

    private static final String TAG = "FollowOptionDialog";
    private static final String STATE_FOLLOWED = "state_followed";
    private static final String STATE_SHOP_ID = "state_shop_id";
    private LayoutDialogFollowOptionBinding mBinding;

    /**
     * Defaults to true when neither the setter nor saved state supplies a value; package-visible
     * so FollowActionCallback can read the state from before the request.
     */
    boolean mFollowed = true;

    private String mShopId;

    /**
     * Package-visible for FollowActionCallback, which checks it for null before use.
     */
    FollowStatusCallBack mFollowStatusCallback;

    /**
     * The values go into plain fields, not fragment arguments. The follow state and shop id are
     * saved with the instance state; the callback is not kept across recreation.
     */
    public static FollowOptionDialog newInstance(boolean followed, String shopId, FollowStatusCallBack followStatusCallBack) {
        FollowOptionDialog followOptionDialog = new FollowOptionDialog();
        followOptionDialog.setFollowed(followed);
        followOptionDialog.setShopId(shopId);
        followOptionDialog.setFollowStatusCallback(followStatusCallBack);
        //使用Dialog的无标题样式
        followOptionDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return followOptionDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved values replace those set through newInstance; the current field value is the
        // fallback when a key is absent.
        if (savedInstanceState != null) {
            mFollowed = savedInstanceState.getBoolean(STATE_FOLLOWED, mFollowed);
            mShopId = savedInstanceState.getString(STATE_SHOP_ID, mShopId);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_FOLLOWED, mFollowed);
        outState.putString(STATE_SHOP_ID, mShopId);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Clearing the decor padding and background lets the content fill the window, and
                // BOTTOM gravity with MATCH_PARENT width and WRAP_CONTENT height pins it to the
                // bottom edge at full width.
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.windowAnimations = R.style.dialogBottomAnim; //设置窗口弹入、弹出动画
                window.setAttributes(layoutParams);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = LayoutDialogFollowOptionBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A followed shop offers the unfollow label, an unfollowed one the follow label.
        if (mFollowed) {
            mBinding.tvFollow.setText(getString(R.string.unfollow_shop));
        } else {
            mBinding.tvFollow.setText(getString(R.string.follow_shop));
        }
        mBinding.tvFollow.setOnClickListener(v -> {
            // Requests the opposite of mFollowed, so with mFollowed true this unfollows; the field
            // stays unchanged so the callback can pick its toast from the state before the
            // request.
            FollowService.getInstance().updateFollow(!mFollowed, mShopId, new FollowActionCallback(this));
        });
    }

    public void setFollowStatusCallback(FollowStatusCallBack followStatusCallback) {
        mFollowStatusCallback = followStatusCallback;
    }

    public void setFollowed(boolean followed) {
        mFollowed = followed;
    }

    public void setShopId(String shopId) {
        mShopId = shopId;
    }

    /**
     * Called after a successful change with the new state: true means the shop is now followed.
     */
    public interface FollowStatusCallBack {
        void onFollowStatusChanged(boolean followStatus);
    }

}
