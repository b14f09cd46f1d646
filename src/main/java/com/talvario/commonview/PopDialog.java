/*
 * Shows a popup dialog fragment built from a serializable PopDialogEntry, which carries an image,
 * a title, a message, button text, click listeners and a priority. show() puts the entry into the
 * fragment arguments, onCreate reads it back, and onCreateView inflates the layout and binds the
 * entry's fields in initViews. When the activity cannot host the fragment, the entry goes out in a
 * local broadcast so it can be re-added, and each dismissal sends its own local broadcast. Entries
 * are ordered by priority through compareTo.
 */
package com.talvario.commonview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.appinfo.AppGlobals;
import com.talvario.utils.DimensionUtil;
import com.taobao.ihomed.ihomed_framework.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.io.Serializable;

public class PopDialog extends DialogFragment {
    
    
    /**
     * Key under which the entry travels, both in the fragment arguments and in the re-add
     * broadcast intent.
     */
    public static final String KEY_ENTRY = "entry";
    private PopDialogEntry mDialogEntry = null;
    
    /**
     * Local broadcast actions: the first is sent on each dismissal and carries no extras, and the
     * second carries an entry that could not be shown.
     */
    public static final String ACTION_DIALOG_DISMISSED = "dialog_dismiss";
    public static final String ACTION_DIALOG_READD = "dialog_readd";
    
    /**
     * Priority values that PopDialogEntry.compareTo compares; an entry starts with the medium one.
     */
    private static final int PRIORITY_LOW = 1;
    private static final int PRIORITY_MEDIUM = 10;
    private static final int PRIORITY_HIGH = 100;
    
    /**
     * Shows the dialog in the activity, or broadcasts the entry for re-adding if it cannot be shown there.
     */
    public static void show(final Activity activity, PopDialogEntry dialogEntry) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_ENTRY, dialogEntry);
        
        PopDialog dialog = new PopDialog();
        dialog.setArguments(args);
        
        // The fragment is shown only on a FragmentActivity that is neither destroyed nor
        // finishing. A plain Activity, a null one or one that is going away falls through to the
        // broadcast branch.
        if (activity instanceof FragmentActivity && !((FragmentActivity) activity).isDestroyed() && !((FragmentActivity) activity).isFinishing()) {
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "pop_dialog");
        } else {
            //this dialog can not be shown in target activity, broadcast it to be re-added.
            Intent intent = new Intent(ACTION_DIALOG_READD);
            intent.putExtra(KEY_ENTRY, dialogEntry);
            LocalBroadcastManager.getInstance(AppGlobals.getApplication()).sendBroadcast(intent);
        }
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, mDialogEntry stays null and initViews binds nothing, so the
            // inflated layout stays as it is.
            mDialogEntry = (PopDialogEntry) getArguments().getSerializable(KEY_ENTRY);
        }
        
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Pop);
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_pop_dialog, container, false);
        initViews(view);
        return view;
    }
    
    private void initViews(View view) {
        if (view == null || mDialogEntry == null) {
            return;
        }
        
        TextView titleView = view.findViewById(R.id.pop_dialog_title);
        if (titleView != null) {
            if (TextUtils.isEmpty(mDialogEntry.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                //if image res id is invalid, adjust the margin of title
                if (mDialogEntry.resid == -1 && TextUtils.isEmpty(mDialogEntry.resUrl)) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                    params.setMargins(DimensionUtil.dip2px(24), DimensionUtil.dip2px(24), DimensionUtil.dip2px(24), DimensionUtil.dip2px(0));
                    titleView.setLayoutParams(params);
                }
                titleView.setText(mDialogEntry.title);
            }
        }
        
        TextView messageView = view.findViewById(R.id.pop_dialog_message);
        if (messageView != null) {
            messageView.setText(mDialogEntry.message);
        }
        
        TextView positiveBtnView = view.findViewById(R.id.pop_dialog_btn_positive);
        if (positiveBtnView != null) {
            if (TextUtils.isEmpty(mDialogEntry.positiveBtnStr)) {
                positiveBtnView.setVisibility(View.GONE);
            } else {
                positiveBtnView.setText(mDialogEntry.positiveBtnStr);
                // The click only forwards to the positive listener; nothing here dismisses the
                // dialog.
                positiveBtnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDialogEntry.positiveClickListener != null) {
                            mDialogEntry.positiveClickListener.onClick(getDialog(), v.getId());
                        }
                    }
                });
            }
        }
        
        View dismissView = view.findViewById(R.id.pop_dialog_btn_close);
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button dismisses first, allowing state loss so this works even
                    // after the activity has saved its state, and then calls the negative
                    // listener.
                    dismissAllowingStateLoss();
                    if (mDialogEntry.negativeClickListener != null) {
                        mDialogEntry.negativeClickListener.onClick(getDialog(), v.getId());
                    }
                }
            });
        }

        TUrlImageView imageView = view.findViewById(R.id.pop_dialog_icon);
        if(imageView != null) {
            // A resource id other than -1 takes precedence over the URL; with neither set, the
            // icon view keeps its layout default.
            if (mDialogEntry.resid != -1) {
                imageView.setImageResource(mDialogEntry.resid);
            } else if (!TextUtils.isEmpty(mDialogEntry.resUrl)) {
                imageView.setImageUrl(mDialogEntry.resUrl);
            }
        }
    }
    
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Sent on every dismissal, whether it comes from the close button, a back press or any
        // other dismiss call.
        Intent intent = new Intent(ACTION_DIALOG_DISMISSED);
        LocalBroadcastManager.getInstance(AppGlobals.getApplication()).sendBroadcast(intent);
    }
    
    /**
     * Dialog description; it must be Serializable to travel in the arguments Bundle and in the
     * broadcast Intent.
     */
    public static class PopDialogEntry implements Serializable, Comparable<PopDialogEntry> {
        public int resid = -1;
        public String resUrl;
        public String title;
        public String message;
        public String positiveBtnStr;
        /**
         * Transient, so both listeners are dropped whenever the entry is really serialized, for
         * example when arguments are restored after process recreation. Both click handlers check
         * for null and then do nothing.
         */
        public transient DialogInterface.OnClickListener positiveClickListener;
        public transient DialogInterface.OnClickListener negativeClickListener;
        public int priority = PRIORITY_MEDIUM;
        
        /**
         * Image from a resource id; resUrl and the negative listener stay null.
         */
        public PopDialogEntry(int resid, String title, String message, String positiveBtnStr, DialogInterface.OnClickListener positiveClickListener) {
            this.resid = resid;
            this.title = title;
            this.message = message;
            this.positiveBtnStr = positiveBtnStr;
            this.positiveClickListener = positiveClickListener;
        }

        /**
         * Image from a URL; resid stays -1, so initViews loads the URL instead.
         */
        public PopDialogEntry(String imageUrl, String title, String message, String positiveBtnStr, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {
            this.resUrl = imageUrl;
            this.title = title;
            this.message = message;
            this.positiveBtnStr = positiveBtnStr;
            this.positiveClickListener = positiveClickListener;
            this.negativeClickListener = negativeClickListener;
        }

        @Override
        public int compareTo(PopDialogEntry o) {
            if (o == null) {
                return 1;
            }
            // Sorts ascending by priority. Medium (10) against high (100) gives -90, so the medium
            // entry sorts first. A null argument makes this entry the greater one.
            return this.priority - o.priority;
        }
    }
}
