/*
 * Shows a pop dialog filled from string keys in the stored entry's data: title, message,
 * positiveBtnStr, jumpUrlForApp and url. Title and message are set as plain text. The base show
 * stores the entry, then onViewCreated calls initViews, which hides each part whose key is empty
 * and wires both buttons to dismiss, the positive one navigating first.
 */
package com.talvario.android.designerbusiness.popresource.base;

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

import com.taobao.ihomed.R;
import com.talvario.android.designerbusiness.popresource.entry.CustomPopEntry;
import com.talvario.android.designerbusiness.popresource.interfaces.PopDialogUpdater;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.utils.DimensionUtil;
import com.taobao.android.nav.Nav;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class CustomPopDialog extends BasePopDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, styled by Dialog_Pop; the style has to be set in onCreate, before the
        // dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Pop);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_pop_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after the base onViewCreated, so the layout is inflated and the entry stored by
        // show can be read.
        initViews(view);
    }

    private void initViews(View containerView) {
        if (containerView != null) {
            // Without an entry or its data, the layout keeps its inflated defaults.
            if (entry == null || entry.data == null) {
                return;
            }
            TextView pop_dialog_title = containerView.findViewById(com.taobao.ihomed.ihomed_framework.R.id.pop_dialog_title);
            if (pop_dialog_title != null) {
                // An empty title hides the view. Otherwise the text is set as-is, so any markup
                // appears literally.
                if (TextUtils.isEmpty(entry.data.getString("title"))) {
                    pop_dialog_title.setVisibility(View.GONE);
                } else {
                    pop_dialog_title.setText(entry.data.getString("title"));
                }
            }


            TextView textView_msg = containerView.findViewById(com.taobao.ihomed.ihomed_framework.R.id.pop_dialog_message);
            if (textView_msg != null) {
                textView_msg.setText(entry.data.getString("message"));
            }
            final TextView btnPositive = containerView.findViewById(com.taobao.ihomed.ihomed_framework.R.id.pop_dialog_btn_positive);
            if (btnPositive != null) {
                // The positive button is shown only when positiveBtnStr has text.
                if (TextUtils.isEmpty(entry.data.getString("positiveBtnStr"))) {
                    btnPositive.setVisibility(View.GONE);
                } else {
                    btnPositive.setText(entry.data.getString("positiveBtnStr"));
                    btnPositive.setOnClickListener(v -> {
                        // The jump URL is looked up at click time; if it is empty, the click just
                        // dismisses.
                        if (entry.data != null && !TextUtils.isEmpty(entry.data.getString("jumpUrlForApp"))) {
                            Nav.f(ActivityHelper.getCurrentActivity()).A(entry.data.getString("jumpUrlForApp"));
                        }
                        // dismissAllowingStateLoss still dismisses after the host activity has
                        // saved its state.
                        dismissAllowingStateLoss();
                    });
                }
            }
            final View btnNegative = containerView.findViewById(R.id.pop_dialog_btn_close);
            // The close button is visible only when a jump URL is present.
            if (TextUtils.isEmpty(entry.data.getString("jumpUrlForApp"))) {
                btnNegative.setVisibility(View.GONE);
            }

            if (btnNegative != null) {
                btnNegative.setOnClickListener(v -> dismissAllowingStateLoss());
            }
            TUrlImageView iconView = containerView.findViewById(R.id.pop_dialog_icon);
            // An empty icon URL hides the icon and sets the title's top margin to dp2px(24) to
            // keep space at the top; this relies on the title's parent being a RelativeLayout.
            if (TextUtils.isEmpty(entry.data.getString("url"))) {
                iconView.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) pop_dialog_title.getLayoutParams()).topMargin = DimensionUtil.dp2px(24);
            }
            if (iconView != null) {
                // The image URL is applied only when it is non-empty.
                if (!TextUtils.isEmpty(entry.data.getString("url"))) {
                    iconView.setImageUrl(entry.data.getString("url"));
                }
            }
        }
    }

    @Override
    public void update(CustomPopEntry entry) {
        PopDialogUpdater.applyUpdate(this, entry);
    }
}
