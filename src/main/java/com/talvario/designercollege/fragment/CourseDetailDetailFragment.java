/*
 * Shows the lower half of a course detail page as two tabs, a lesson catalog and an introduction.
 * The tabs are kept in a ViewPager linked to a tab layout. The parent pushes course data in
 * through updateDetailInformation and the playing lesson through updateCurrentVideo, and both are
 * passed on to the child fragments. A lesson picked in the catalog is sent up through
 * IFragmentCallback. Tab clicks are tracked once course data is present.
 */
package com.talvario.designercollege.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.android.designerbusiness.helper.CCBusinessHelper;
import com.talvario.base.components.BaseFragment;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.MultiTouchViewPager;
import com.talvario.designercollege.R;
import com.talvario.designercollege.adapter.CourseDetailDetailPageAdapter;
import com.talvario.designercollege.entry.CourseDetailDataEntry.DataBean;
import com.talvario.designercollege.entry.CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean;
import com.talvario.utils.UTUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailDetailFragment extends BaseFragment {

    public static final String TAG = "CourseDetailDetailFrag";

    private MultiTouchViewPager viewPager;

    private DesignerTabLayout tabLayout;

    private CourseDetailDetailPageAdapter pageAdapter;

    private List<Fragment> fragments;

    private List<String> titleList;

    private CourseDetailIndexFragment indexFragment;

    private CourseDetailIntroductionFragment introductionFragment;

    /**
     * Set by the parent. While it is null, lesson selections from the catalog are dropped.
     */
    private IFragmentCallback callback;

    /**
     * Stays null until updateDetailInformation receives a non-null bean. Until then, tab clicks
     * are not tracked.
     */
    private DataBean dataBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_course_detail_detail, container, false);
        initView(root);
        initRecyclerView();
        return root;
    }

    private void initView(View root) {
        viewPager = root.findViewById(R.id.viewpager);
        tabLayout = root.findViewById(R.id.tab_layout);
    }

    /**
     * The null guards mean that when the view is created again, the same two tab fragments, lists
     * and adapter are reused instead of appended again. Without them, the tabs would be
     * duplicated.
     */
    public void initRecyclerView() {

        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        if (titleList == null) {
            titleList = new ArrayList<>();
        }

        if (indexFragment == null) {
            indexFragment = new CourseDetailIndexFragment();
            // Passes the selection to the parent unchanged, with the chapter and lesson positions.
            indexFragment.setFragmentCallback(new CourseDetailIndexFragment.IFragmentCallback() {

                @Override
                public void onLessonSelected(LessonListsBean lessonBean, int chapterPosition, int lessonPosition) {
                    if (callback != null) {
                        callback.onLessonSelected(lessonBean, chapterPosition, lessonPosition);
                    }
                }
            });
            fragments.add(indexFragment);
            // The catalog is always added first, at tab index 0, and the click tracking below
            // relies on that order.
            titleList.add("目录");
        }

        if (introductionFragment == null) {
            introductionFragment = new CourseDetailIntroductionFragment();
            fragments.add(introductionFragment);
            titleList.add("介绍");
        }

        if (pageAdapter == null) {
            // Uses the child fragment manager because the tab pages belong to this fragment.
            pageAdapter = new CourseDetailDetailPageAdapter(getChildFragmentManager(), fragments, titleList);
        }

        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(0);

        tabLayout.setUpWithViewPager(viewPager);

        tabLayout.setOnTabItemClickListener(new DesignerTabLayout.OnTabItemClickListener() {
            @Override
            public boolean onTabItemClick(int position) {

                if (dataBean != null ) {
                    Map<String, String> data = new HashMap<>();
                    data.put("videoId", String.valueOf(dataBean.videoId));
                    // Index 0 is the catalog tab and is tracked as "coursedetail.morevideo". Any
                    // other index, which in practice is the introduction, is tracked as
                    // "coursedetail.introduce".
                    if (position == 0) {
                        UTUtil.clickEventTrack("Page_designerxueyuan", "coursedetail.morevideo", data);
                    } else {
                        UTUtil.clickEventTrack("Page_designerxueyuan", "coursedetail.introduce", data);
                    }
                }
                return false;
            }
        });
    }

    public void setFragmentCallback(IFragmentCallback callback) {
        this.callback = callback;
    }

    public void updateCurrentVideo(LessonListsBean currentVideoBean) {
        // A null lesson is ignored, as is a call made before the tabs exist.
        if (currentVideoBean != null && indexFragment != null) {
            indexFragment.setCurrentVideoBean(currentVideoBean);
        }
    }

    public void updateDetailInformation(DataBean dataBean) {
        // A null bean is ignored, so the tabs keep whatever course they last showed.
        if (dataBean != null) {
            CCBusinessHelper.checkNotification();
            this.dataBean = dataBean;
            if (indexFragment != null) {
                indexFragment.setCurrentDetail(dataBean);
            }

            if (introductionFragment != null) {
                introductionFragment.setCurrentDetail(dataBean);
            }
        }
    }

    public interface IFragmentCallback {
        void onLessonSelected(LessonListsBean lessonsBean, int chapterPosition, int lessonPosition);
    }
}
