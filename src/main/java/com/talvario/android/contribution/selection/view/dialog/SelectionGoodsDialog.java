/*
 * Shows one SelectionGoods in a centered dialog with a cancel button and an add button. Callers go
 * through the static show, which stores the goods as a serializable argument and shows the dialog
 * only if none exists under its tag. onActivityCreated makes the window transparent and full
 * width. onViewCreated reads the argument back, binds it to the item view, styles the container
 * and both buttons, and wires their clicks. The add click logs a tracking event, opens the edit
 * screen through SelectionRouterHelper and closes the dialog. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.talvario.android.contribution.selection.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvario.android.contribution.databinding.DialogSelectionGoodsBinding;
import com.talvario.android.contribution.selection.helper.SelectionRouterHelper;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.UTUtil;

public class SelectionGoodsDialog extends DialogFragment {

    /**
     * Bundle key under which show stores the goods and onViewCreated reads them back.
     */
    private static final String KEY_SELECTION_GOODS = "__KEY_SELECTION_GOODS";

    private SelectionGoods selectionGoods;

    private DialogSelectionGoodsBinding binding;

    public static void show(FragmentManager fragmentManager, SelectionGoods goods) {
        // If a fragment already exists under this tag, the call does nothing, so repeated calls do
        // not stack dialogs.
        Fragment fragment = fragmentManager.findFragmentByTag("SelectionGoodsDialog");
        if (fragment == null) {
            SelectionGoodsDialog dialog = new SelectionGoodsDialog();
            Bundle args = new Bundle();
            args.putSerializable(KEY_SELECTION_GOODS, goods);
            dialog.setArguments(args);
            dialog.show(fragmentManager, "SelectionGoodsDialog");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the white container's 12dp rounded corners
                // show instead of the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                // The dialog spans the screen width and is as tall as its content.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSelectionGoodsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The view is gone but the fragment may live on, so the binding is dropped to stop it
        // holding the old view tree.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GradientDrawable containerBackground = new GradientDrawable();
        containerBackground.setColor(0xFFFFFFFF);
        containerBackground.setCornerRadius(DimensionUtil.dpToPx(12));
        binding.containerLayout.setBackground(containerBackground);

        if (getArguments() != null) {
            // The goods come from the arguments, which the fragment keeps when it is recreated, so
            // they are available again after a configuration change. Without arguments the field
            // stays null, and null is what gets bound.
            selectionGoods = (SelectionGoods) getArguments().getSerializable(KEY_SELECTION_GOODS);
        }
        binding.itemView.bindData(selectionGoods);

        GradientDrawable cancelTextBackground = new GradientDrawable();
        // A 0.5dp grey stroke with no fill gives an outlined cancel button, while the add button
        // below is filled dark. Both use a 19dp radius.
        cancelTextBackground.setStroke(DimensionUtil.dpToPx(0.5f), 0xFFE8EBF2);
        cancelTextBackground.setCornerRadius(DimensionUtil.dpToPx(19));
        binding.cancelText.setBackground(cancelTextBackground);
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing while allowing state loss avoids an exception if the state has
                // already been saved.
                dismissAllowingStateLoss();
            }
        });

        GradientDrawable addTextBackground = new GradientDrawable();
        addTextBackground.setColor(0xFF33353B);
        addTextBackground.setCornerRadius(DimensionUtil.dpToPx(19));
        binding.addText.setBackground(addTextBackground);
        binding.addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UTUtil.clickEventTrack("Page_goodsSelectionHome", "clickAddFromCopyLink", null);
                // This fragment is passed as the navigation source, and the dialog closes only
                // after the edit screen has been requested.
                SelectionRouterHelper.openEditAnchor(SelectionGoodsDialog.this, selectionGoods);
                dismissAllowingStateLoss();
            }
        });
    }

}
