/*
 * Shows a course's table of contents as a list of chapters, and each chapter row holds a nested
 * vertical list of lessons driven by CourseDetailIndexItemAdapter. The selected lesson and the
 * outer click listener are stored here and copied into a chapter's nested adapter each time that
 * chapter row binds. A change to either therefore reaches rows on screen only after they rebind.
 * Lesson clicks from a nested list are forwarded with the chapter's position added, and the
 * chapter header is hidden when the course is treated as having a single chapter.
 */
package com.talvario.designercollege.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvario.designercollege.R;
import com.talvario.designercollege.entry.CourseDetailDataEntry;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.List;

public class CourseDetailIndexAdapter extends CommonRecyclerAdapter<CourseDetailDataEntry.DataBean.ChaptersBean> {
    /**
     * Compared by id, not by reference, in the nested adapters.
     */
    private CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean selectedLesson;
    private Context context;
    /**
     * Read on every bind to decide whether chapter headers show.
     */
    public boolean singleChapter;
    private OnLessonItemClick onLessonItemClickListener;

    public interface OnLessonItemClick {
        void onLessonClick(int lessonPosition, int chapterPosition, CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean lessonListsBean);
    }

    public void setSelectedLesson(CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean selectedLesson) {
        this.selectedLesson = selectedLesson;
    }

    public void setOnLessonItemClickListener(OnLessonItemClick onLessonItemClickListener) {
        this.onLessonItemClickListener = onLessonItemClickListener;
    }

    public CourseDetailIndexAdapter(Context context, List<CourseDetailDataEntry.DataBean.ChaptersBean> data) {
        super(data);
        this.context = context;
        // Examples of the initial value: 3 chapters gives false, while 1 or 0 chapters gives true.
        if (data.size() > 1) {
            singleChapter = false;
        } else {
            singleChapter = true;
        }
    }

    /**
     * Does not rebind anything, so the change shows only as rows are bound again.
     */
    public void setSingleChapter(boolean singleChapter){
        this.singleChapter = singleChapter;
    }

    @Override
    public int obtainLayoutResourceID(int position) {
        return R.layout.item_detail_index;
    }

    @Override
    public void setUI(CommonViewHolder holder, final int position, final CourseDetailDataEntry.DataBean.ChaptersBean item, @NonNull List<Object> payloads) {
        // A chapter with no lessons returns here, which leaves the header and nested list exactly
        // as the recycled row last had them.
        if (item == null || item.lessonLists == null || item.lessonLists.size() <= 0) return;
        if (singleChapter) {
            holder.setVisibility(R.id.rl_top, View.GONE);
        } else {
            holder.setVisibility(R.id.rl_top, View.VISIBLE);
            holder.setText(R.id.tv_big_title, item.chapterName);
        }

        TRecyclerView recyclerView = (TRecyclerView) holder.getView(R.id.recycler_view);

        // A recycled row already has its nested adapter, so it is reused. The selection and
        // listener are set before the refresh so that the lessons rebind with the current values.
        if (recyclerView.getAdapter() != null) {
            CourseDetailIndexItemAdapter adapter = (CourseDetailIndexItemAdapter) recyclerView.getAdapter();
            adapter.setSelectedLesson(selectedLesson);
            // A fresh listener is needed because the recycled row may now show a different
            // chapter, and the old listener captured the old position.
            adapter.setOnLessonItemClickListener(lessonClickListener(position));
            adapter.notifyDataSetChanged(item.lessonLists);

        } else {
            // This is the first bind of this row view, so the layout manager and nested adapter
            // are created once here.
            LinearLayoutManager mLayoutManager = new DesignerLinearLayoutManager(context);
            mLayoutManager.setOrientation(DesignerLinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLayoutManager);

            final CourseDetailIndexItemAdapter adapter = new CourseDetailIndexItemAdapter(context, item.lessonLists);
            adapter.setSelectedLesson(selectedLesson);
            adapter.setOnLessonItemClickListener(lessonClickListener(position));

            // The adapter is attached only after the selection and listener are set, so the very
            // first lesson bind already sees them.
            recyclerView.setAdapter(adapter);
        }


    }

    /**
     * Forwards a lesson click of the row bound at chapterPosition to the outer listener. Each bind
     * installs a fresh one, so the chapter position is the one captured at the latest bind of
     * this row.
     */
    private CourseDetailIndexItemAdapter.OnLessonItemClick lessonClickListener(final int chapterPosition) {
        return new CourseDetailIndexItemAdapter.OnLessonItemClick() {
            @Override
            public void onLessonClick(int lessonPosition, CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean lessonListsBean) {
                // If no outer listener is set, the lesson click is dropped.
                if (onLessonItemClickListener != null) {
                    onLessonItemClickListener.onLessonClick(lessonPosition, chapterPosition, lessonListsBean);
                }
            }
        };
    }


}
