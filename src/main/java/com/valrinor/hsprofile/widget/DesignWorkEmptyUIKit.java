/*
 * Builds the empty-state view for a design-work list once per instance and returns that same view
 * on later calls. The constructor flags pick the variant: the web variant swaps the image, tints
 * the button black and sets its own tip and button text; otherwise the button is hidden unless
 * supportEmptyAction is set. A non-empty title or btnTxt overrides either variant. A button click
 * goes to the listener from setOnEmptyActionListener, which is read at click time, so it may be
 * set before or after createView.
 */
package com.valrinor.hsprofile.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.valrinor.hsprofile.databinding.LayoutDesignWorkEmptyBinding;
import com.talvario.commonview.interf.IEmptyUIKit;
import com.taobao.hsresource.R;

public class DesignWorkEmptyUIKit implements IEmptyUIKit {

    public LayoutDesignWorkEmptyBinding binding;
    public boolean isWeb;
    public int color;
    public boolean supportEmptyAction;
    public String title;
    public String btnTxt;
    public OnEmptyActionListener emptyActionListener;

    public DesignWorkEmptyUIKit(boolean supportEmptyAction, boolean isWeb, int color, String title, String btnTxt) {
        this.supportEmptyAction = supportEmptyAction;
        this.isWeb = isWeb;
        this.color = color;
        this.title = title;
        this.btnTxt = btnTxt;
    }


    @Override
    public View createView(Context context) {
        // After the first call the cached view is returned and the context is ignored, so field
        // changes made later have no effect on it.
        if (binding == null) {
            // Inflating with no parent means the root's layout_ attributes only apply once the
            // caller adds it to a container.
            binding = LayoutDesignWorkEmptyBinding.inflate(
                    LayoutInflater.from(context),
                    null,
                    false
            );

            // The web variant keeps the button even when supportEmptyAction is false.
            if(!supportEmptyAction && !isWeb) {
                binding.btnDesignWorkEmptyAction.setVisibility(View.GONE);
            }

            if (isWeb) {
                binding.image.setImageResource(R.drawable.hs_img_empty_web);
                // 0xFF000000 is opaque black in ARGB.
                binding.btnDesignWorkEmptyAction.setBackgroundTintList(ColorStateList.valueOf(0xFF000000));
                binding.tvTip.setText(R.string.profile_web_design_work_empty_title);
                binding.btnDesignWorkEmptyAction.setText(com.valrinor.hsprofile.R.string.hs_empty_btn_check_now);
            }
            // These overrides run after the web defaults, so the custom texts win in both
            // variants.
            if(!TextUtils.isEmpty(title)) {
                binding.tvTip.setText(title);
            }
            if(!TextUtils.isEmpty(btnTxt)) {
                binding.btnDesignWorkEmptyAction.setText(btnTxt);
            }
            binding.btnDesignWorkEmptyAction.setOnClickListener(v -> {
                // The click is tracked only when a listener exists to handle it.
                if (emptyActionListener != null) {
                    emptyActionListener.onEmptyAction();
                    AnalyticsUtils.getInstance().trackClickEvent("profile_self", "todesign", null);
                }
            });

            // color 0 keeps the layout's own background.
            if (color != 0) {
                //设置背景色
                binding.getRoot().setBackgroundColor(color);
            }

        }
        return binding.getRoot();
    }


    @Override
    public void setOnEmptyActionListener(OnEmptyActionListener listener) {
        this.emptyActionListener = listener;
    }

}
