/*
 * Shows a full-screen pop-up dialog after authentication succeeds. It takes title, message, two
 * button labels and a jump URL from newInstance, and onCreateView binds them through initViews.
 * The close button dismisses the dialog and shows a toast. The positive button dismisses it and
 * opens the URL when one is given, and both buttons log a click event first. The pop framework
 * enters through show(Activity, entry, callback), which attaches the dialog to whatever activity
 * ActivityHelper reports as current. Visibility-tracking observers are handed to a
 * FragmentVisibilityTrackHelper bound to this fragment.
 */
package com.talvario.android.userauth.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.talvario.android.designerbusiness.popresource.base.BasePopDialogFragment;
import com.talvario.android.designerbusiness.popresource.entry.CustomPopEntry;
import com.talvario.android.designerbusiness.popresource.interfaces.OpPopDialogCallback;
import com.talvario.android.designerbusiness.popresource.interfaces.PopDialogUpdater;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.ToastUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;
import com.taobao.tphome.designeruserauth.R;
import com.taobao.tphome.designeruserauth.databinding.LayoutAuthSucceedDialogBinding;

public class AuthSucceedDialogFragment extends BasePopDialogFragment implements IVisibilityTrack {
    public static final String TAG = "authSucceed";
    /**
     * Null until onCreateView inflates the layout; initViews relies on it being set.
     */
    private LayoutAuthSucceedDialogBinding mBinding = null;
    /**
     * Holds the visibility-tracking observers that the add and remove methods register and
     * unregister.
     */
    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);

    private void initViews() {

        mBinding.popDialogTitle.setText(mTitle);

        mBinding.popDialogMessage.setText(mContent);

        mBinding.popDialogBtnPositive.setText(mPostiveString);

        mBinding.popDialogBtnClose.setText(mNegativeString);

        // Logs the click before dismissing, then shows the close tip toast on the application
        // context so it appears after the dialog is gone.
        mBinding.popDialogBtnClose.setOnClickListener(v -> {
            UTUtil.clickEventTrack("Page_coming_success", "picknotnowClick", null);
            dismissAllowingStateLoss();
            ToastUtils.showToast(AppGlobals.getApplication(), getString(R.string.auth_succeed_close_tips));
        });

        mBinding.popDialogBtnPositive.setOnClickListener(v -> {
            UTUtil.clickEventTrack("Page_coming_success", "pickupgiftClick", null);
            dismissAllowingStateLoss();
            // An empty or null URL only dismisses the dialog; otherwise navigation starts from the
            // current activity rather than this fragment's.
            if (!TextUtils.isEmpty(mJumpUrl)) {
                Nav.f(ActivityHelper.getCurrentActivity()).A(mJumpUrl);
            }

        });
    }

    /**
     * Display values live only in these fields, set by newInstance before showing, and initViews
     * reads them when the view is created.
     */
    private CharSequence mTitle;
    private CharSequence mContent;
    private CharSequence mPostiveString;
    private CharSequence mNegativeString;
    private String mJumpUrl;
    /**
     * 认证成功的提示弹框<br/>
     * 弹框显示的标题， 内容，确认按钮的文字，取消按钮的文字, 点击确认按钮时跳转的链接。
     */
    public static AuthSucceedDialogFragment newInstance(CharSequence title, CharSequence content,
                                                        CharSequence postiveString,CharSequence negativeString,String jumpUrl) {

        AuthSucceedDialogFragment dialogFragment = new AuthSucceedDialogFragment();
        dialogFragment.mTitle = title;
        dialogFragment.mContent = content;
        dialogFragment.mPostiveString = postiveString;
        dialogFragment.mJumpUrl = jumpUrl;
        dialogFragment.mNegativeString = negativeString;
        // Non-cancelable, so back presses and outside touches do not dismiss it; only the two
        // buttons do.
        dialogFragment.setStyle(STYLE_NO_TITLE, 0);
        dialogFragment.setCancelable(false);
        return dialogFragment;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if(dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Transparent background, zero decor padding and MATCH_PARENT size make the
                // inflated layout itself fill the screen; the null checks skip this when no dialog
                // or window exists.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for page visibility tracking with its page name and spm value
        // before its view is built.
        PageTrackHelper.trackVisibilityPageWithParams(this, "Page_coming_success","a2157c.b41207271",null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = LayoutAuthSucceedDialogBinding.inflate(inflater,container,false);
        // Called only after inflation, because initViews dereferences the binding's views.
        initViews();
        return mBinding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 设置window的show和hide动画
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Runs only on API 28 and above, and only when the dialog and its window exist at stop
            // time.
            if(getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setWindowAnimations(-1);
            }
        }
    }

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrack.IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.addObserver2(observer);
    }

    public void removeVisibilityTrackObserver(IVisibilityTrack.IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.removeObserver2(observer);
    }

    @Override
    public void show(Activity activity, CustomPopEntry entry, OpPopDialogCallback callback) {
        // Entry and callback are stored before any early return, so update and later callbacks can
        // use them even when nothing is shown.
        this.entry = entry;
        this.callback = callback;

        // The activity parameter is not used; if the current activity is not a FragmentActivity,
        // or is destroyed or finishing, the method returns without showing and without calling the
        // callback.
        Activity recentActivity = ActivityHelper.getCurrentActivity();
        if (recentActivity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity)recentActivity;
            if (fragmentActivity.isDestroyed() || fragmentActivity.isFinishing()) {
                return;
            }
            try {
                this.show(((FragmentActivity)recentActivity).getSupportFragmentManager(), "authSucceedDialog");
            } catch (Throwable throwable) {
                // When showing throws, the error is printed and callback.onShow still receives the
                // entry.
                throwable.printStackTrace();
                if (callback != null) {
                    callback.onShow(this.entry);
                }
            }
        }
    }

    @Override
    public void update(CustomPopEntry entry) {
        // Delegates updating this dialog with the new entry to PopDialogUpdater.
        PopDialogUpdater.update(this, entry);
    }


}
