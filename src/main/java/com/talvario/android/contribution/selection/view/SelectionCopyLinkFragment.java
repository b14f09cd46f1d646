/*
 * Bottom sheet fragment where the user pastes or types a goods link and confirms it to load the
 * matching goods through a fragment-scoped view model. On attach, any clipboard text is handed to
 * the view model; once the view exists, the first value of the view model's link text fills the
 * input and the observer then detaches. Confirm sends the current input to loadGoods, and each
 * newly arriving goods value opens a selection dialog. Back press and the cancel button both go
 * through exitCopyLink, which leaves closing to an ancestor host.
 */
package com.talvario.android.contribution.selection.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.Slide;

import com.talvario.android.contribution.databinding.FragmentGoodsSelectionCopyLinkBinding;
import com.talvario.android.contribution.selection.interf.SelectionCenterRouter;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.android.contribution.selection.model.viewmodel.SelectionCopyLinkViewModel;
import com.talvario.android.contribution.selection.view.dialog.SelectionGoodsDialog;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.utils.FragmentHelper;
import com.talvario.commonview.xpopup.util.KeyboardUtils;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.UserInterfaceHelper;

public class SelectionCopyLinkFragment extends BaseFragment {

    /**
     * Non-null only between onCreateView and onDestroyView; every listener set in onViewCreated
     * reads it, so they must not run after the view is destroyed.
     */
    private FragmentGoodsSelectionCopyLinkBinding binding;
    private SelectionCopyLinkViewModel viewModel;

    /**
     * Focus is cleared and the keyboard hidden before the host is asked to close. If no ancestor
     * implements the host interface, the keyboard still hides but the fragment stays on screen.
     */
    private void exitCopyLink() {
        binding.etGoodsSelectionCopyLink.clearFocus();

        // 关闭软键盘
        KeyboardUtils.hideSoftInput(binding.etGoodsSelectionCopyLink);

        SelectionCenterRouter.ISelectionCopyLinkHost host =
                FragmentHelper.findAncestor(this, SelectionCenterRouter.ISelectionCopyLinkHost.class);
        if (host != null) {
            host.closeCopyLink();
        }
    }

    /**
     * One Slide instance serves as both the enter and exit transition, so the sheet moves in from
     * and out to the bottom edge over 200 ms.
     */
    public static SelectionCopyLinkFragment newInstance() {
        SelectionCopyLinkFragment fragment = new SelectionCopyLinkFragment();
        Slide slide = new Slide();
        slide.setDuration(200);
        slide.setSlideEdge(Gravity.BOTTOM);
        fragment.setEnterTransition(slide);
        fragment.setExitTransition(slide);
        return fragment;
    }

    /**
     * The child fragment manager ties the dialog to this fragment rather than to the activity.
     */
    private void showSelectionDialog(SelectionGoods goods) {
        SelectionGoodsDialog.show(getChildFragmentManager(), goods);
    }

    /**
     * Returning true consumes every back press, so back always runs exitCopyLink instead of the
     * default pop.
     */
    @Override
    public boolean interceptOnBackPressed() {
        exitCopyLink();
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to this fragment, so the view model and its LiveData outlive view recreation. The
        // clipboard is read on every attach, and empty or null text is not submitted.
        viewModel = new ViewModelProvider(this).get(SelectionCopyLinkViewModel.class);

        CharSequence clipboardText = UserInterfaceHelper.getClipboardText();
        if (!TextUtils.isEmpty(clipboardText)) {
            viewModel.submitLink(clipboardText);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentGoodsSelectionCopyLinkBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass call so no later callback reaches the destroyed view's
        // widgets.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A 6 dp elevation casts a shadow shaped by the outline below, and clipping to that
        // outline rounds the content's 12 dp corners.
        ViewCompat.setElevation(binding.clContent, DimensionUtil.dpToPx(6f));
        binding.clContent.setClipToOutline(true);
        binding.clContent.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0,
                        view.getWidth(), view.getHeight(),
                        DimensionUtil.dpToPx(12f));
                // The outline alpha sets how dark the shadow cast by this outline is drawn.
                outline.setAlpha(0.3f);
            }
        });

        binding.etGoodsSelectionCopyLink.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so deleting the last character disables confirm and
                // typing one character enables it again.
                binding.tvConfirm.setEnabled(s.length() > 0);
            }
        });

        GradientDrawable pasteBg = new GradientDrawable();
        pasteBg.setStroke(DimensionUtil.dpToPx(0.5f), Color.parseColor("#E8EBF2"));
        pasteBg.setCornerRadius(DimensionUtil.dpToPx(18f));
        // A stroke-only pill with no fill, unlike the solid confirm background.
        binding.tvCancel.setBackground(pasteBg);
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitCopyLink();
            }
        });

        GradientDrawable confirmBg = new GradientDrawable();
        confirmBg.setColor(Color.parseColor("#386DFE"));
        confirmBg.setCornerRadius(DimensionUtil.dpToPx(18f));
        binding.tvConfirm.setBackground(confirmBg);

        // The first matching state set wins: an enabled button gets white text, and the empty set
        // matches every other state, so a disabled button falls back to translucent white.
        ColorStateList stateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_enabled},
                        new int[]{}
                },
                new int[]{
                        Color.WHITE,
                        Color.parseColor("#33FFFFFF")
                }
        );
        binding.tvConfirm.setTextColor(stateList);

        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable editable = binding.etGoodsSelectionCopyLink.getText();
                // Checked again here because confirm can still be enabled before any text change
                // has run the watcher.
                if (!TextUtils.isEmpty(editable)) {
                    viewModel.loadGoods(editable);
                }
            }
        });

        // Only a view without saved state is pre-filled, so a restored input keeps the user's edits.
        // If linkText already holds a value, it is delivered as soon as the view lifecycle starts.
        if (savedInstanceState == null) viewModel.getLinkText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String value) {
                binding.etGoodsSelectionCopyLink.setText(value);

                // 取消监听，使得内容发生变化时编辑框的内容不变
                viewModel.getLinkText().removeObserver(this);
            }
        });

        // Read before observe, because observe delivers the current value at once. The check below
        // compares references, so only a new object opens a dialog.
        final SelectionGoods retainedGoods = viewModel.getGoods().getValue();
        viewModel.getGoods().observe(getViewLifecycleOwner(), new Observer<SelectionGoods>() {
            @Override
            public void onChanged(SelectionGoods value) {
                // Null goods are ignored. Goods already held when this view was created belong to
                // a dialog that is restored, so they do not open another one.
                if (value != null && value != retainedGoods) {
                    showSelectionDialog(value);
                }
            }
        });
    }
}
