/*
 * Full-screen, transparent dialog that shows a guide for the self-buy cash back button; a tap
 * anywhere on it dismisses it. newInstance passes the button label through the fragment arguments,
 * so it survives recreation, and onViewCreated stretches the window, applies the label and draws
 * the rounded card backgrounds in code.
 */
package com.talvario.android.designerbusiness.browser.selfbuy;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.TriangleEdgeTreatment;
import com.taobao.ihomed.R;
import com.talvario.utils.DimensionUtil;

public class SelfBuyCashBackGuidePop extends DialogFragment {

    /**
     * Arguments key for the button label, written by newInstance and read in onViewCreated.
     */
    private static final String KEY_BTN_TEXT = "self_buy_btn_text";

    public static SelfBuyCashBackGuidePop newInstance(String btnText) {
        SelfBuyCashBackGuidePop pop = new SelfBuyCashBackGuidePop();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BTN_TEXT, btnText);
        pop.setArguments(bundle);
        return pop;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The style must be set before the dialog is created in onCreateDialog, which is why it is
        // applied in onAttach rather than onViewCreated.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_self_buy_cash_back_guide_pop, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = this.getDialog();
        Window window;
        // getDialog returns null when the fragment is shown as an embedded view rather than a
        // dialog, so window sizing is skipped then.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            View decorView = window.getDecorView();
            // Clearing the decor padding and background, then setting MATCH_PARENT both ways, lets
            // the layout cover the whole screen instead of the theme's inset dialog frame.
            decorView.setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss can throw
        // after the host has saved its state.
        view.setOnClickListener(v -> dismissAllowingStateLoss());
        if (getArguments() != null) {
            String btnText = getArguments().getString(KEY_BTN_TEXT);
            // A null or empty label keeps the text defined in the layout.
            if (!TextUtils.isEmpty(btnText)) {
                AppCompatTextView btnSelfBuy = view.findViewById(R.id.btn_self_buy);
                btnSelfBuy.setText(btnText);
            }
        }

        View topBg = view.findViewById(R.id.v_bg_top);
        View bottomBg = view.findViewById(R.id.v_bg_bottom);
        // Top half of the card: 12dp rounded top corners only, square bottom corners, filled with
        // the given opaque ARGB color.
        MaterialShapeDrawable top = new MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                        .setTopLeftCornerSize(DimensionUtil.dpToPx(12))
                        .setTopRightCornerSize(DimensionUtil.dpToPx(12))
                        .build()
        );
        top.setFillColor(ColorStateList.valueOf(0xfffede02));
        topBg.setBackground(top);

        MaterialShapeDrawable bottom = new MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                        .setBottomLeftCornerSize(DimensionUtil.dpToPx(12))
                        .setBottomRightCornerSize(DimensionUtil.dpToPx(12))
                        .setBottomEdge(new TriangleEdgeTreatment(DimensionUtil.dpToPx(8), false))
                        .build()
        );
        bottom.setFillColor(ColorStateList.valueOf(0xffffffff));
        bottomBg.setBackground(bottom);
    }
}
