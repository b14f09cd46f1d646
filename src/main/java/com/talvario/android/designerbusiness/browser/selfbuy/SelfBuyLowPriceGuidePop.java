/*
 * Full-screen, transparent two-step guide dialog for the self-buy low price feature. The first tap
 * hides the hint panel and shows the guide panel, and the next tap dismisses. The step is held
 * only in view visibility, so it starts over from the layout's initial state whenever the view is
 * recreated. Both panels get their rounded card backgrounds built in code.
 */
package com.talvario.android.designerbusiness.browser.selfbuy;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.TriangleEdgeTreatment;
import com.taobao.ihomed.R;
import com.talvario.utils.DimensionUtil;

public class SelfBuyLowPriceGuidePop extends DialogFragment {

    public static SelfBuyLowPriceGuidePop newInstance() {
        SelfBuyLowPriceGuidePop pop = new SelfBuyLowPriceGuidePop();
        // The empty Bundle carries no values; this dialog reads no arguments.
        Bundle bundle = new Bundle();
        pop.setArguments(bundle);
        return pop;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The style has to be set before the dialog is created, hence onAttach.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_self_buy_low_price_guide_pop, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = this.getDialog();
        Window window;
        // Same full-screen setup as SelfBuyCashBackGuidePop: skipped when no dialog window exists,
        // otherwise padding and background are cleared and the window is made MATCH_PARENT both
        // ways.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        View lowPriceHint = view.findViewById(R.id.fl_low_price_hint);
        View lowPriceGuide = view.findViewById(R.id.fl_low_price_guide);
        // First tap switches from the hint to the guide, the next tap dismisses
        view.setOnClickListener(v -> {
            // The step is read from the guide's visibility, so if the layout already shows the
            // guide, the first tap dismisses.
            if (lowPriceGuide.getVisibility() != View.VISIBLE) {
                lowPriceHint.setVisibility(View.GONE);
                lowPriceGuide.setVisibility(View.VISIBLE);
            } else {
                // Allowing state loss keeps a tap that lands after onSaveInstanceState from
                // throwing.
                dismissAllowingStateLoss();
            }
        });

        View topBg = view.findViewById(R.id.v_bg_top);
        View topHintBg =  view.findViewById(R.id.v_hint_bg_top);
        View bottomBg = view.findViewById(R.id.v_bg_bottom);
        View bottomHintBg =  view.findViewById(R.id.v_hint_bg_bottom);
        // Each panel gets its own top and bottom piece, and a new MaterialShapeDrawable is made
        // per view, since one drawable set on two views would share its bounds and state.
        MaterialShapeDrawable top = new MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                        .setTopLeftCornerSize(DimensionUtil.dpToPx(12))
                        .setTopRightCornerSize(DimensionUtil.dpToPx(12))
                        .build()
        );
        top.setFillColor(ColorStateList.valueOf(0xfffede02));
        topBg.setBackground(top);
        MaterialShapeDrawable topHint = new MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                        .setTopLeftCornerSize(DimensionUtil.dpToPx(12))
                        .setTopRightCornerSize(DimensionUtil.dpToPx(12))
                        .build()
        );
        topHint.setFillColor(ColorStateList.valueOf(0xfffede02));
        topHintBg.setBackground(topHint);

        // Only the guide's bottom piece gets the 8dp outward triangle on its bottom edge; the
        // hint's bottom piece below has rounded corners only.
        MaterialShapeDrawable bottom = new MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                        .setBottomLeftCornerSize(DimensionUtil.dpToPx(12))
                        .setBottomRightCornerSize(DimensionUtil.dpToPx(12))
                        .setBottomEdge(new TriangleEdgeTreatment(DimensionUtil.dpToPx(8), false))
                        .build()
        );
        bottom.setFillColor(ColorStateList.valueOf(0xffffffff));
        bottomBg.setBackground(bottom);
        MaterialShapeDrawable bottomHint = new MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                        .setBottomLeftCornerSize(DimensionUtil.dpToPx(12))
                        .setBottomRightCornerSize(DimensionUtil.dpToPx(12))
                        .build()
        );
        bottomHint.setFillColor(ColorStateList.valueOf(0xffffffff));
        bottomHintBg.setBackground(bottomHint);
    }
}
