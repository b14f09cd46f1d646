/*
 * Shows a course's chapters and lessons as a vertical list and reports which lesson the user
 * picks. setCurrentDetail stores the course, copies its chapters into dataList (the list handed to
 * the adapter) and preselects the first lesson of the first chapter. setCurrentVideoBean moves the
 * highlight from outside the list. Tapping a lesson updates the highlight and forwards the lesson
 * and its positions through IFragmentCallback. The adapter and the selection outlive the view, so
 * updates made before onCreateView are applied when the list is built.
 */
package com.talvario.designercollege.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvario.base.components.BaseFragment;
import com.talvario.designercollege.R;
import com.talvario.designercollege.adapter.CourseDetailIndexAdapter;
import com.talvario.designercollege.entry.CourseDetailDataEntry;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailIndexFragment extends BaseFragment {

    /**
     * This is the same list object passed to the adapter constructor. updateDetail clears and
     * refills this instance instead of reassigning it, so the reference given to the adapter is
     * the one that gets updated.
     */
    private List<CourseDetailDataEntry.DataBean.ChaptersBean> dataList = new ArrayList<>();

    private TRecyclerView tRecyclerView;

    private IFragmentCallback callback;
    private CourseDetailDataEntry.DataBean currentDataBean;
    private CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean currentVideoBean;
    private CourseDetailIndexAdapter adapter;

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new DesignerLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tRecyclerView.setLayoutManager(layoutManager);
        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        // The adapter is created only once, so a recreated view reuses it with its data and
        // selection. The click listener below is set again on every call.
        if (adapter == null) {
            adapter = new CourseDetailIndexAdapter(getContext(), dataList);
        }

        adapter.setOnLessonItemClickListener(new CourseDetailIndexAdapter.OnLessonItemClick() {
            @Override
            public void onLessonClick(int i, int j, CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean bean) {
                currentVideoBean = bean;
                adapter.setSelectedLesson(currentVideoBean);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                if (callback != null) {
                    // The argument order swaps: j goes to posChild and i goes to posParent.
                    callback.onLessonSelected(bean, j, i);
                }
            }
        });

        // Applies a lesson chosen by updateDetail or setCurrentVideoBean before the view existed.
        if (currentVideoBean != null) {
            adapter.setSelectedLesson(currentVideoBean);
        }

        tRecyclerView.setAdapter(adapter);

    }

    private void initView(View rootView) {
        tRecyclerView = rootView.findViewById(R.id.recyclerview);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail_index, container, false);
        initView(rootView);
        initRecyclerView();
        return rootView;
    }

    public void setCurrentDetail(CourseDetailDataEntry.DataBean bean) {
        currentDataBean = bean;
        updateDetail();
    }

    public void setCurrentVideoBean(CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean bean) {
        this.currentVideoBean = bean;
        if (adapter != null) {
            adapter.setSelectedLesson(currentVideoBean);
            adapter.notifyDataSetChanged();
        }
    }

    public void setFragmentCallback(IFragmentCallback fragmentCallback) {
        this.callback = fragmentCallback;
    }

    public void updateDetail() {
        // With no course set, or a course with no chapters, nothing changes and the old list stays
        // on screen.
        if (currentDataBean != null) {
            if (currentDataBean.chapters != null && currentDataBean.chapters.size() > 0) {
                dataList.clear();
                dataList.addAll(currentDataBean.chapters);

                // If the first chapter has no lessons, the previous selection is kept. Otherwise
                // its first lesson becomes selected; for example, chapters [[A,B],[C]] select A.
                if (currentDataBean.chapters.get(0).lessonLists != null && currentDataBean.chapters.get(0).lessonLists.size() > 0) {
                    this.currentVideoBean = currentDataBean.chapters.get(0).lessonLists.get(0);
                }

                if (adapter != null) {
                    // dataList is never empty here, so the single-chapter flag is true only when
                    // the course has exactly one chapter.
                    adapter.setSingleChapter(dataList.size() <= 1);
                    adapter.setSelectedLesson(currentVideoBean);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public interface IFragmentCallback {
        void onLessonSelected(CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean lessonListsBean, int posChild, int posParent);
    }
}
