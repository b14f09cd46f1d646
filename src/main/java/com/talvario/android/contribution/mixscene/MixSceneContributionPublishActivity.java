/*
 * Screen for editing and publishing a mixed-scene contribution, split into three form pages in a
 * ViewPager: scene info, cover and introduction, and solution display. It registers itself as the
 * view of the MixSceneContribution singleton, which calls back into it for loading, toasts and
 * finishing. Its buttons start that singleton's preview, save, submit and exit flows. Each page's
 * check() gates moving forward by button or tab and gates publishing, using the page instances
 * kept in fragmentCache as the adapter creates them.
 */
package com.talvario.android.contribution.mixscene;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.ActivityContributionMixscenePublishBinding;
import com.talvario.android.contribution.task.ContributionOnlineCheck;
import com.talvario.base.components.BaseActivity;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.xpopup.XPopup;
import com.talvario.commonview.xpopup.impl.LoadingPopupView;
import com.talvario.utils.DialogUtils;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.ToastUtils;
import com.talvario.utils.UTUtil;

public class MixSceneContributionPublishActivity extends BaseActivity implements IContributionFuncBtn, ContributionOnlineCheck.IView {
    private ActivityContributionMixscenePublishBinding binding;
    /**
     * Filled in instantiateItem by page position; the check loops read it by index and expect all
     * three pages to be present.
     */
    SparseArray<BaseMixScenceFormFragment> fragmentCache = new SparseArray<>();
    /**
     * Created lazily by showLoading and dropped by hideLoading, so each loading phase builds a
     * fresh popup.
     */
    private LoadingPopupView loadingPopup;

    /**
     * Turns the bottom button into Publish. Pages are checked in order, and the first one that
     * fails is brought into view instead of submitting.
     */
    private void setupPublishButton() {
        binding.functionText.setEnabled(true);
        binding.functionText.setText("发布");
        binding.functionText.setOnClickListener(v -> {
            for (int i = 0; i < 3; i++) {
                if (!fragmentCache.get(i).check()) {
                    binding.viewPager.setCurrentItem(i);
                    return;
                }
            }
            UTUtil.clickEventTrack("Page_contributionPublish", "clickPublish", null);
            MixSceneContribution.getInstance().submit(this);
        });
    }
    private void initView() {
        // Without a context in the singleton there is no activity detail to show, so the flow is
        // reset and the screen closes before any view setup.
        if (MixSceneContribution.getInstance().context == null) {
            MixSceneContribution.getInstance().destroy();
            finish();
            return;
        }
        // Registered before the buttons are wired so the singleton's loading, toast and finish
        // calls reach this screen.
        MixSceneContribution.getInstance().setView(this);
        binding.title.setText(MixSceneContribution.getInstance().context.activityDetail.title);
        binding.backButton.setOnClickListener(v -> confirmExit());
        binding.previewText.setOnClickListener(v -> {
            UTUtil.clickEventTrack("Page_contributionPublish", "clickPreview", null);
            MixSceneContribution.getInstance().preview(this);
        });
        binding.saveText.setOnClickListener(v -> {
            UTUtil.clickEventTrack("Page_contributionPublish", "clickSave", null);
            // Explicit save: validation reasons and the result are shown, and the screen stays
            // open.
            MixSceneContribution.getInstance().saveContribution(true, false);
        });
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                switch (position) {
                    case 0:
                        fragment = new MixSceneInfoFormFragment();
                        break;
                    case 1:
                        fragment = new MixSceneCoverFormFragment();
                        break;
                    default:
                        fragment = new MixSceneSolutionShowFragment();
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 3;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Caching here rather than in getItem also captures fragments the FragmentManager
                // already holds, since getItem is only called when a page must be newly created.
                BaseMixScenceFormFragment fragment = (BaseMixScenceFormFragment) super.instantiateItem(container, position);
                fragmentCache.put(position, fragment);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                String title;
                switch (position) {
                    case 0:
                        title = "场景信息";
                        break;
                    case 1:
                        title = "封面及介绍";
                        break;
                    case 2:
                        title = "方案展示";
                        break;
                    default:
                        title = "";
                }
                return title;
            }
        });
        binding.tabLayout.setUpWithViewPager(binding.viewPager);
        binding.tabLayout.setOnTabItemClickListener(new DesignerTabLayout.OnTabItemClickListener() {
            @Override
            public boolean onTabItemClick(int index) {
                // Only forward jumps are checked, against every earlier page; the first failing
                // page makes this return true, while backward or same-tab clicks return false
                // without any check.
                if (index > binding.viewPager.getCurrentItem()) {
                    for (int j = 0; j < index; j++) {
                        if (!fragmentCache.get(j).check()) {
                            // 前面页面有未通过校验的填写
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // With three pages a limit of 2 keeps every page attached whichever is current, so
        // fragmentCache holds all three for the check loops.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setScroll(true);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the last page, index 2, switches the bottom button to Publish.
                if (position == 2) {
                    setupPublishButton();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void confirmExit() {
        // Unsaved changes bring up a choice: quit deletes the draft and ends the flow, which also
        // finishes this screen through the singleton's destroy. Save runs a silent forced-close
        // save.
        if (MixSceneContribution.getInstance().isModified()) {
            DialogUtils.createAndShowDialog(
                    this,
                    "退出投稿",
                    "您是否确认退出投稿，退出后您编辑的内容将全部清空",
                    "确定退出",
                    "保存草稿",
                    (dialog, which) -> {
                        dialog.dismiss();
                        UTUtil.clickEventTrack("Page_contributionPublish", "clickBackQuit", null);
                        MixSceneContribution.getInstance().deleteDraft();
                        MixSceneContribution.getInstance().destroy();
                    },
                    (dialog, which) -> {
                        //dismiss dialog
                        dialog.dismiss();
                        UTUtil.clickEventTrack("Page_contributionPublish", "clickBackSave", null);
                        // forceClose makes the singleton destroy the flow, and so finish this
                        // screen, once validation fails or the server replies.
                        MixSceneContribution.getInstance().saveContribution(false, true);
                    });
        } else {
            // Nothing was modified, so the draft is dropped and the flow ends without asking.
            MixSceneContribution.getInstance().deleteDraft();
            MixSceneContribution.getInstance().destroy();
        }
    }

    public void setPreviewMode(boolean previewing) {
        // Hides the tabs, bottom bar and preview button while previewing and shows them again when
        // previewing ends.
        if (previewing) {
            binding.previewText.setVisibility(View.GONE);
            binding.bottomBar.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);
        } else {
            binding.bottomBar.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.previewText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setNextButtonDisabled() {
        // Changes only the label and colour; the click listener set earlier is left in place.
        binding.functionText.setText("下一步");
        binding.functionText.setTextColor(getResources().getColor(R.color.contribution_disable_tv_color));
    }

    @Override
    public void setNextButtonEnabled() {
        binding.functionText.setTextColor(getResources().getColor(R.color.white));
        binding.functionText.setText("下一步");
        binding.functionText.setOnClickListener(v -> {
            // Advances exactly one page, and only when the current page passes its check.
            int currentIndex = binding.viewPager.getCurrentItem();
            if (!fragmentCache.get(currentIndex).check()) return;
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem()+1);
        });
    }

    @Override
    public void hideLoading() {
        // Returns early when no popup exists; clearing the field afterwards makes the next
        // showLoading build a new popup.
        if (loadingPopup == null) {
            return;
        }
        loadingPopup.dismiss();
        loadingPopup = null;
    }

    @Override
    public void onBackPressed() {
        UTUtil.clickEventTrack("Page_contributionPublish", "clickBack", null);
        confirmExit();
    }

    @Override
    public void showErrorMessage(String message) {
        DialogUtils.showSingleButtonDialog(this, message, "我知道了", (dialog, which) -> dialog.dismiss());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTrackHelper.trackActivityPage(this, "Page_contributionPublish", "b78419083");
        binding = ActivityContributionMixscenePublishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released so the binding's views are not held once the screen is destroyed.
        binding = null;
    }

    @Override
    public void showLoading() {
        if (loadingPopup == null) {
            loadingPopup = new XPopup.Builder(this).asLoading();
        }
        loadingPopup.show();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(this, message);
    }
}
