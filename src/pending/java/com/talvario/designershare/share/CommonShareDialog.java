/*
 * Hosts a share panel as a dialog whose window shape depends on an integer type read from its
 * arguments. Type 0 gives a bottom sheet with full width and wrapped height. Type 1 gives a
 * full-height strip on the right, sized by the number of share types in the ShareData. goShare is
 * the entry point: it packs the type and data into the arguments, attaches the dismiss callback
 * and shows the dialog. onCreate reads the arguments and sets the style, and onCreateView sizes
 * the window and places a matching BaseShareDialog child in rl_container. Dismissing the dialog,
 * including through the child's dismiss callback, notifies the IShareDialogCallback.
 */
package com.talvario.designershare.share;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talvario.designershare.share.view.BaseShareDialog;
import com.talvario.designershare.share.view.FullScreenShareDialog;
import com.talvario.designershare.share.view.HalfScreenShareDialog;
import com.talvario.entry.ShareData;
import com.talvario.share.IShareDialogCallback;
import com.taobao.homeai.foundation.utils.LtDimensionUtils;
import com.taobao.ihomed.R;

public class CommonShareDialog extends DialogFragment {

    public static final String SHARE_TYPE = "type";
    /**
     * 0 means the half-screen bottom layout and 1 the full-screen right layout; this default
     * applies when no type argument was given.
     */
    private int type = 0;
    private ShareData mShareData;
    public static final String SHARE_INFO = "share_info";
    private BaseShareDialog shareDialog;
    /**
     * Only assigned when there is share data to show; it holds the transaction that places the
     * child content.
     */
    FragmentTransaction fragmentTransaction;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(SHARE_TYPE)) {
                type = bundle.getInt(SHARE_TYPE, 0);
            }

            if (bundle.containsKey(SHARE_INFO)) {
                mShareData = (ShareData) bundle.getSerializable(SHARE_INFO);
            }
        }
        // setStyle must run here, before the dialog is created, or the chosen theme would not
        // apply to it.
        if(type == 1){
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.shareDialog_fullscreen);
        }else {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.shareDialog);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        if ( window != null ) {
            if(type == 1){
                int showNums;
                // At most 4 slots are counted, so longer lists do not widen the window further;
                // with no data or no list the count is 0.
                if (mShareData != null && mShareData.getShareTypeList()!= null && mShareData.getShareTypeList().size() > 4 ){
                    showNums = 4;
                }else {
                    if(mShareData != null && mShareData.getShareTypeList() != null){
                        showNums = mShareData.getShareTypeList().size();
                    }else {
                        showNums = 0;
                    }
                }
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.RIGHT;
                // One 80dp slot is added to the counted ones, so 3 share types give 4 × 80 = 320dp
                // and 6 types, capped to 4, give 5 × 80 = 400dp, converted to pixels.
                lp.width = LtDimensionUtils.dip2px(80f) * (showNums + 1);
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }

            // Any type other than 0 or 1 leaves the window attributes from the theme untouched.
            if(type == 0){
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }

        }

        // The container layout provides rl_container, the slot that the child share content is
        // placed into below.
        View view = inflater.inflate(R.layout.dialog_share_container, container);

        //rl_container
        if(mShareData != null){
            // The child class must match the window shape chosen above: half-screen content for
            // type 0, full-screen content for type 1.
            switch (type){
                case 0:
                    shareDialog = new HalfScreenShareDialog();
                    break;
                case 1:
                    shareDialog = new FullScreenShareDialog();
                    break;
                default:
                    break;
            }
            shareDialog.setContent(mShareData);
            // Lets the child content close the whole dialog; state loss is allowed so a dismiss
            // after the state is saved does not throw.
            shareDialog.setShareDialogCallback(new BaseShareDialog.ShareDialogCallback() {
                @Override
                public void dismiss() {
                    dismissAllowingStateLoss();
                }
            });
            // The child fragment manager ties the content's lifecycle to this dialog, so it goes
            // away when the dialog does.
            fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.rl_container, shareDialog);
            fragmentTransaction.commitAllowingStateLoss();
        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires on every kind of dismissal, whether back press, outside touch or the child's
        // dismiss callback.
        if(callback != null)callback.onShareDialogDismiss();
    }

    private IShareDialogCallback callback;


    public void setShareCallback(IShareDialogCallback shareCallback){
        this.callback = shareCallback;
    }


    /**
     * Builds and shows the dialog in one call. Nothing is shown, and the callback is never
     * notified, when the context is not a FragmentActivity or is finishing or destroyed.
     */
    public static void goShare(Context context, ShareData data, int type, IShareDialogCallback shareCallback){
        Bundle bundle = new Bundle();
        bundle.putInt(SHARE_TYPE, type);
        bundle.putSerializable(SHARE_INFO, data);
        CommonShareDialog shareDialog = new CommonShareDialog();
        shareDialog.setShareCallback(shareCallback);
        shareDialog.setArguments(bundle);

        // The checks avoid showing a fragment on an activity that is finishing or already
        // destroyed, which would fail during the fragment transaction.
        if(context instanceof FragmentActivity && (!((FragmentActivity) context).isDestroyed() && !((FragmentActivity) context).isFinishing())){
            shareDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "share");
        }
    }


}
