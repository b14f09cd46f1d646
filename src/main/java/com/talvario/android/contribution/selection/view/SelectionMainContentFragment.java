/*
 * Shows the selection home's main content: a recent-selections strip and a my-selections area.
 * Both are driven by a SelectionGoodsViewModel scoped to the activity. onAttach obtains the view
 * model and starts refreshGoods. onViewCreated wires click handlers and attaches LiveData
 * observers to the view lifecycle, so they stop when the view is destroyed. Recent goods feed a
 * flex-box list, filter tags bind once into the tab layout, and page data is rendered by a
 * TalvarioLayoutContainer whose visibility follows getDataSourceState. Clicks go upward through
 * SelectionRouterHelper or through an ancestor host found by FragmentHelper.
 */
package com.talvario.android.contribution.selection.view;

import android.content.Context;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.FragmentGoodsSelectionMainContentBinding;
import com.talvario.android.contribution.selection.helper.SelectionGoodsHistoryManager;
import com.talvario.android.contribution.selection.helper.SelectionRouterHelper;
import com.talvario.android.contribution.selection.interf.SelectionCenterRouter;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.android.contribution.selection.model.SelectionGoodsFilterTag;
import com.talvario.android.contribution.selection.model.viewmodel.SelectionGoodsViewModel;
import com.talvario.android.contribution.selection.view.adapter.SelectionGoodsHistoryAdapter;
import com.talvario.android.contribution.selection.view.impl.DXSelectionClickListener;
import com.talvario.android.contribution.ui.ContributionConfirmDialog;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.utils.FragmentHelper;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.layoutmanager.DesignerFlexBoxLayoutManager;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.UTUtil;

import java.util.List;

/**
 * 商品选择页面，包括最近选品和我的选品列表
 */
public class SelectionMainContentFragment extends BaseFragment {

    private FragmentGoodsSelectionMainContentBinding binding;
    /**
     * The view model is scoped to the activity, so every fragment that asks for it from the same
     * activity shares this instance and its LiveData.
     */
    private SelectionGoodsViewModel viewModel;
    private SelectionGoodsHistoryAdapter historyAdapter;
    private TalvarioLayoutContainer selectionLayoutContainer;

    public static SelectionMainContentFragment newInstance() {
        return new SelectionMainContentFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        viewModel = new ViewModelProvider(requireActivity()).get(SelectionGoodsViewModel.class);
        // The refresh starts on every attach, before any view observer exists; the observers added
        // in onViewCreated then receive whatever value the LiveData holds by then.
        viewModel.refreshGoods();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FragmentGoodsSelectionMainContentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //最近选品的加载
        binding.historyExpandText.setOnClickListener(v -> { //展开/收起最近选品
            viewModel.toggleLoading(); //直接改成viewModel的值，该值的变化触发下面的observer
        });
        // 根据状态切换箭头方向
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), loading -> {
            // A null state counts as collapsed and shows the down arrow.
            if (loading != null && loading) {
                binding.historyExpandText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.drawable.ic_selection_goods_arrow_up, 0);
            } else {
                binding.historyExpandText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.drawable.ic_selection_goods_arrow_down, 0);
            }
        });
        // The click is tracked first. Clearing happens only if the user picks the delete action in
        // the dialog.
        binding.deleteHistoryIcon.setOnClickListener(v -> { //删除全部最近选品的点击事件
            // 点击埋点
            UTUtil.clickEventTrack("Page_goodsSelectionHome",
                    "clickDeleteRecentTag",
                    null);
            // 删除全部历史选品，需要二次确认

            confirmDeleteSelectionHistory(v.getContext());
        });
        // On an item tap, the goods are serialized to JSON and parsed back into a new
        // SelectionGoods. The edit-anchor page therefore receives a separate object, not the one
        // held by the adapter.
        historyAdapter = new SelectionGoodsHistoryAdapter(new SelectionGoodsHistoryAdapter.OnSelectionGoodsHistoryClickListener() {
            @Override //点击最近选品，跳转到文案编辑页
            public void onGoodsClick(SelectionGoods goods) {
                // 点击埋点
                UTUtil.clickEventTrack("Page_goodsSelectionHome",
                        "clickRecentTag",
                        null);
                // 跳转到文案编辑页，传入商品的副本
                SelectionRouterHelper.openEditAnchor(SelectionMainContentFragment.this,
                        JSON.parseObject(JSON.toJSONString(goods), SelectionGoods.class));
            }
        });
        DesignerFlexBoxLayoutManager layoutManager = new DesignerFlexBoxLayoutManager(requireContext());
        binding.historyList.setLayoutManager(layoutManager);
        binding.historyList.setAdapter(historyAdapter);
        // With no item animator, list updates apply without change animations.
        binding.historyList.setItemAnimator(null);  //关闭变化动画
        //根据最新的最近选取的商品数据加载最近选品页面
        viewModel.getGoodsList().observe(getViewLifecycleOwner(), goods -> {
            // Both a null list and an empty list hide the history section. The list is still
            // submitted, so the adapter reflects it.
            if (goods == null || goods.isEmpty()) {
                binding.historyLayout.setVisibility(View.GONE);
            } else {
                binding.historyLayout.setVisibility(View.VISIBLE);
            }
            historyAdapter.submitList(goods);
        });
        // 渐变遮罩
        binding.tailMask.setBackground(ColorUtil.createGradientDrawable());
        // 去掉点击水波纹
        binding.filterTagLayout.setTabRippleColor(null);

        //我的选品的加载
        viewModel.getFilterTags().observe(getViewLifecycleOwner(), new Observer<List<SelectionGoodsFilterTag>>() {
            @Override
            public void onChanged(List<SelectionGoodsFilterTag> designerTagStrings) {
                // A null emission returns before removeObserver, so the observer stays attached
                // until the first non-null list arrives.
                if (designerTagStrings == null) return;
                // An empty list hides the section and still removes the observer, so tags emitted
                // later are not bound while this view exists.
                if (designerTagStrings.isEmpty()) {
                    binding.mineLayout.setVisibility(View.GONE);
                } else {
                    binding.mineLayout.setVisibility(View.VISIBLE);
                    binding.filterTagLayout.bindData(designerTagStrings, (selectionGoodsFilterTag -> { //筛选tag的点击
                        // Tapping a tag asks the view model to filter; the filtered results come
                        // back through getPageData.
                        viewModel.filterByTag(selectionGoodsFilterTag);
                    }));
                }
                // 筛选标签只绑定一次
                viewModel.getFilterTags().removeObserver(this);
            }
        });
        TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(requireContext());
        builder.setClickListener(new DXSelectionClickListener(this, "Page_goodsSelectionHome")); //自定义我的选品的点击事件处理
        // Load-more is turned off, so the container shows only the data set through getPageData.
        builder.setLoadMoreEnabled(false);
        builder.setPageName("Page_goodsSelectionHome");
        selectionLayoutContainer = builder.build();
        // Index 0 places the container before any views already inside myGoodsLayout.
        binding.myGoodsLayout.addView(selectionLayoutContainer.createContainerView(), 0, //把我的选品的dx容器添加到布局中
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
        //根据最新的我的选品的商品数据加载我的选品页面
        viewModel.getPageData().observe(getViewLifecycleOwner(), jsonObject -> {
            // Each emission replaces the container's data with the latest page object.
            selectionLayoutContainer.setData(jsonObject);
        });
        // 加载异常时重新加载
        binding.loadingView.setErrorListener(v -> {
            // The error view's retry calls reloadGoods; the new state arrives through
            // getDataSourceState.
            viewModel.reloadGoods();
        });
        // 我的选品加载状态监听
        viewModel.getDataSourceState().observe(getViewLifecycleOwner(), state -> {
            // Loading, Error and Normal keep the section visible and set a different type on the
            // loading view. Empty hides the whole section without touching the loading view.
            switch (state) {
                case Loading:
                    binding.mineLayout.setVisibility(View.VISIBLE);
                    binding.loadingView.setLoadType(0);
                    break;
                case Error:
                    binding.mineLayout.setVisibility(View.VISIBLE);
                    binding.loadingView.setLoadType(2);
                    break;
                case Empty:
                    binding.mineLayout.setVisibility(View.GONE);
                    break;
                case Normal:
                    binding.mineLayout.setVisibility(View.VISIBLE);
                    binding.loadingView.setLoadType(3);
                    break;
            }
        });

       //【全部】的点击事件
        binding.allText.setOnClickListener(v -> {
            // 点击埋点
            UTUtil.clickEventTrack(
                    "Page_goodsSelectionHome",
                    "clickAllSelection",
                    null);
            // 跳转全部选品
            SelectionRouterHelper.openMine(SelectionMainContentFragment.this,
                    binding.filterTagLayout.getSelectTag());
        });
        // copy link阴影和点击
        ViewCompat.setElevation(binding.copyLinkText, DimensionUtil.dpToPx(6.0F));
        // Clipping to the outline below rounds the view with a 6dp radius, and the outline's 0.4
        // alpha sets how dark the 6dp elevation shadow is.
        binding.copyLinkText.setClipToOutline(true);
        binding.copyLinkText.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setAlpha(0.4f);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        DimensionUtil.dpToPx(6.0F));
            }
        });
        binding.copyLinkText.setOnClickListener(v -> {
            // 点击埋点
            UTUtil.clickEventTrack("Page_goodsSelectionHome",
                    "clickFromCopyLink",
                    null);
            // This walks up the fragment hierarchy to the nearest host of ISelectionCopyLinkHost.
            // If none is found, the click is only tracked.
            SelectionCenterRouter.ISelectionCopyLinkHost host = FragmentHelper.findAncestor(this,
                    SelectionCenterRouter.ISelectionCopyLinkHost.class);
            if (host != null) {
                host.showCopyLink();
            }
        });
    }

    private void confirmDeleteSelectionHistory(Context context) { //删除全部历史记录的确认
        // 弹出提示框:确定删除全部历史记录？
        // - 确定删除: 删除全部历史记录
        // - 取消
        ContributionConfirmDialog.Builder builder = new ContributionConfirmDialog.Builder(context);
        builder.setTitle("确定删除全部历史记录？");
        // The button set through setCancelButton carries the clear-history action. The button set
        // through setConfirmButton has no listener.
        builder.setCancelButton("确定删除", v -> {
            // 删除全部历史记录
            SelectionGoodsHistoryManager.getInstance().clearHistory();
        });
        builder.setConfirmButton("取消", null);
        builder.build();
    }

}
