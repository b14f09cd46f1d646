/*
 * Bottom-sheet dialog in which the user picks a design to submit to a contest, on two ViewPager2
 * pages: a new design and their own designs. show opens it only for a non-null model, but the
 * dialog reads the contest from the activity-scoped ContestInfoViewModel, and dismisses itself if
 * none is stored there. onSubmit forwards the chosen session to viewModel.doContribution.
 * emptyUiKit gives an empty state whose action jumps back to the new-design page. Selecting a page
 * writes an origin tag to KV under two keys.
 */
package com.valrinor.hsdesign.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.valrinor.hscontestapi.model.ContestInfoModel;
import com.valrinor.hsdesign.databinding.LayoutToolV1ContestRoomSelectorBinding;
import com.valrinor.hsdesign.fragment.ContestSubmitterMyDesignFragment;
import com.valrinor.hsdesign.fragment.ContestSubmitterNewDesignFragment;
import com.valrinor.hsdesign.model.ContestInfoViewModel;
import com.valrinor.hsdesignapi.interf.SelectDesignContainer;
import com.talvario.base.KV;
import com.talvario.commonview.interf.IEmptyUIKit;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.WindowUtils;
import com.taobao.hsresource.R;

public class ContestDesignSubmitter extends AppCompatDialogFragment implements SelectDesignContainer {
    public LayoutToolV1ContestRoomSelectorBinding binding;
    public ContestInfoViewModel viewModel;

    /**
     * The model is only null-checked here, not passed on; the tag must match the one hide searches
     * for.
     */
    public static void show(@NonNull FragmentActivity activity, ContestInfoModel contestInfoModel) {
        if (contestInfoModel != null) {
            new ContestDesignSubmitter()
                    .show(activity.getSupportFragmentManager(), "ToolContestRoomSelector");
        }
    }

    /**
     * dismissAllowingStateLoss lets this run even after the activity has saved its state.
     */
    public static void hide(@NonNull FragmentActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("ToolContestRoomSelector");
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * setStyle must run before the dialog is created, hence onAttach; the view model is scoped to
     * the activity, so it is shared with the activity and its other fragments.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        setStyle(DialogFragment.STYLE_NO_TITLE, com.allemex.businessimpl.R.style.HSBottomShowDialogTheme);
        viewModel = new ViewModelProvider(requireActivity()).get(ContestInfoViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutToolV1ContestRoomSelectorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ContestInfoModel contestInfoModel = viewModel.getContestInfo();
        if (contestInfoModel == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Full width, bottom-anchored and 85% of the window height, e.g. 2000 px gives 1700 px;
        // clearing the decor padding lets the sheet reach the screen edges.
        Window window = requireDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = (int) (WindowUtils.getWindowSize().y * 0.85f);
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        binding.getRoot().setBackground(ColorUtil.rectDrawable(0xFFF2F2F2, new float[]{DimensionUtil.dip2px(24), DimensionUtil.dip2px(24), DimensionUtil.dip2px(24), DimensionUtil.dip2px(24), 0, 0, 0, 0}));
        // With only two pages, a limit of 1 keeps both page fragments alive while switching.
        binding.vpContestRoomSelectorPager.setOffscreenPageLimit(1);
        // The child fragment manager and view lifecycle tie the page fragments to this dialog's
        // view.
        binding.vpContestRoomSelectorPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle()) {
            @Override
            public int getItemCount() {
                return 2;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return obtainNewDesignFragment(contestInfoModel);
                } else if (position == 1) {
                    return obtainMyDesignListFragment(contestInfoModel);
                }
                // Unreachable while getItemCount returns 2.
                throw new IllegalStateException();
            }
        });
        binding.vpContestRoomSelectorPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                AnalyticsUtils.getInstance().trackClickEvent("design_contest", position == 0 ? "pro_new_design" : "pro_my_design",null);
                // Page 0 maps to "challenge_new" and any other page to "challenge_my"; the same
                // value goes to both keys.
                String origin = position == 0 ? "challenge_new" : "challenge_my";
                KV.getDefault().putString("submit_successfulorigin", origin);
                KV.getDefault().putString("KV_KEY_SHARE_DIALOG_ORIGIN", origin);
            }
        });
        binding.tlContestRoomSelectorTab.setUpWithViewPager2(binding.vpContestRoomSelectorPager, new String[]{
                getString(R.string.design_new_design),
                getString(R.string.design_my_design)
        });
    }

    /**
     * The new-design page gets the tool requirement and the contest id, while the own-designs page
     * gets only the tool requirement.
     */
    public final Fragment obtainNewDesignFragment(ContestInfoModel contestInfoModel) {
        return ContestSubmitterNewDesignFragment.newInstance(contestInfoModel.toolRequirement, contestInfoModel.id);
    }

    public final Fragment obtainMyDesignListFragment(ContestInfoModel contestInfoModel) {
        return ContestSubmitterMyDesignFragment.newInstance(contestInfoModel.toolRequirement);
    }

    /**
     * After logging, only sessionId and designFrom are passed to doContribution.
     */
    @Override
    public void onSubmit(@NonNull String sessionId, String designId, String roomId, int designFrom) {
        AnalyticsUtils.getInstance().trackClickEvent("design_contest", "pro_submit",null);
        viewModel.doContribution(sessionId, designFrom);
    }

    /**
     * Each call returns a new kit; binding is read at click time to switch to page 0.
     */
    @NonNull
    @Override
    public IEmptyUIKit emptyUiKit() {
        return new ContestContributeMineEmptyKit(() -> {
            AnalyticsUtils.getInstance().trackClickEvent("design_contest", "pro_go_design",null);
            binding.vpContestRoomSelectorPager.setCurrentItem(0);
        });
    }
}
