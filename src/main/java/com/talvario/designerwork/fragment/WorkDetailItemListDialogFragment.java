/*
 * Shows a full-width bottom dialog that lists item lists per room in a ViewPager with linked tabs.
 * onAttach reads the starting page from the arguments. onViewCreated sets the title from the total
 * item count, builds the pager and fills the share button. All figures come from the
 * ItemListManager singleton. When a commission is set, the share button shows the commission
 * amount and a tip. Tapping the button hands sharing to ItemListManager.
 */
package com.talvario.designerwork.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvario.android.usergrade.CommissionUtil;
import com.talvario.designerwork.ItemListManager;
import com.talvario.designerwork.R;
import com.talvario.designerwork.adapter.WorkDetailItemListViiewPageAdapter;
import com.talvario.designerwork.databinding.FragmentDialogItemListBinding;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.UTUtil;

public class WorkDetailItemListDialogFragment extends DialogFragment {

    /**
     * Assigned in onCreateView. onViewCreated and the methods it calls read it afterwards.
     */
    FragmentDialogItemListBinding binding;

    /**
     * 接受到的页面的页码
     */
    private int currentPosition;
    private WorkDetailItemListViiewPageAdapter pageAdapter;

    /**
     * Called once from onViewCreated. The adapter is created only if absent. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state. The
     * offscreen limit of 3 keeps up to three pages on each side alive.
     */
    public void initTabLayout() {
        if (pageAdapter == null) {
            pageAdapter = new WorkDetailItemListViiewPageAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(pageAdapter);
        // The page is selected before the tabs are linked so the tabs start on the same page. The
        // listener is added afterwards, so the initial page is not tracked.
        binding.viewPager.setCurrentItem(currentPosition);
        binding.dtItemList.setUpWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires on every page change, whether from a swipe or a tab tap.
                UTUtil.clickEventTrack("Page_myCaseDedail", "roomchange", null);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Window styling needs the dialog to exist. The dialog is pinned to the bottom at full width
     * and content height, on a transparent background with no decor padding.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.windowAnimations = R.style.dialogBottomAnim;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Missing arguments leave the starting page at 0.
            currentPosition = getArguments().getInt("currentPosition");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);//设置无标题样式
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDialogItemListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set only for a positive count. Otherwise the layout's own text stays.
        if (ItemListManager.getInstance().getItemCount() > 0) {
            binding.tvTitle.setText(getString(R.string.work_detail_more_item_list, ItemListManager.getInstance().getItemCount()));
        }
        binding.ivItemListClose.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
        initTabLayout();
        updateRecommendDesc();
    }

    /**
     * With a positive commission fee, the button reads "分享方案" followed by "赚￥" and the fee
     * formatted by ItemUtils. The tip is built from the next commission, next protection and
     * protection fees and is shown only when it is non-empty. With no fee, the button shows plain
     * text and the tip is hidden.
     */
    public void updateRecommendDesc() {
        if (ItemListManager.getInstance().getCommissionFee() > 0) {
            final SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("分享方案")
                    .append(String.format("赚￥%s", ItemUtils.formatPriceWan(ItemListManager.getInstance().getCommissionFee())));
            binding.btnRecommend1.setText(builder);
            binding.btnTip1.setVisibility(View.VISIBLE);
            final String tip = CommissionUtil.getCommissionTip(String.valueOf(ItemListManager.getInstance().getNextCommissionFee()), String.valueOf(ItemListManager.getInstance().getNextProtectionFee()), String.valueOf(ItemListManager.getInstance().getProtectionFee()));
            if (TextUtils.isEmpty(tip)) {
                binding.btnTip1.setVisibility(View.GONE);
            } else {
                binding.btnTip1.setVisibility(View.VISIBLE);
                binding.btnTip1.setText(tip);
            }
        } else {
            binding.btnRecommend1.setText("分享方案");
            binding.btnTip1.setVisibility(View.GONE);
        }
        // Set in both branches, so the button always shares through ItemListManager using the
        // current context.
        binding.btnRecommend1.setOnClickListener(v -> {
            ItemListManager.getInstance().shareWork(getContext());
        });
    }
}
