/*
 * Binds the lessons of one chapter: title, formatted duration, and either the 1-based lesson
 * number or an animated status icon when the lesson's id matches the selected lesson's id. The
 * owning chapter adapter pushes in the selection and the click listener before each refresh. This
 * class never changes selectedLesson itself, so the highlight moves only when the owner sets a new
 * one and rebinds. A tap reports the lesson to the listener unless it is already selected, and
 * logs a tracking event with its video id.
 */
package com.talvario.designercollege.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talvario.designercollege.R;
import com.talvario.designercollege.entry.CourseDetailDataEntry;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.TimeUtil;
import com.talvario.utils.UTUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailIndexItemAdapter extends CommonRecyclerAdapter<CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean> {

    private final Context context;
    /**
     * Matched by id, so an equal lesson from a different object instance still highlights.
     */
    private CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean selectedLesson;
    private OnLessonItemClick onLessonItemClickListener;


    public interface OnLessonItemClick {
        void onLessonClick(int lessonPosition, CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean lessonListsBean);
    }

    public void setSelectedLesson(CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean selectedLesson) {
        this.selectedLesson = selectedLesson;
    }

    public void setOnLessonItemClickListener(OnLessonItemClick onLessonItemClickListener) {
        this.onLessonItemClickListener = onLessonItemClickListener;
    }

    public CourseDetailIndexItemAdapter(Context context, List<CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean> data) {
        super(data);
        this.context = context;
    }

    @Override
    public int obtainLayoutResourceID(int position) {
        return R.layout.item_detai_index_item;
    }

    @Override
    public void setUI(CommonViewHolder holder, final int position, final CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean lesson, @NonNull List<Object> payloads) {
        // A lesson without video gets no text and no click listener on this bind.
        if (lesson == null || lesson.video == null) return;
        // An empty name skips setText, so the title keeps its previous text.
        if (!TextUtils.isEmpty(lesson.lessonName)) {
            holder.setText(R.id.tv_title, lesson.lessonName);
        }

        if (!TextUtils.isEmpty(lesson.video.duration)) {
            try {
                // A non-integer string such as "12.5" throws NumberFormatException, which is
                // caught and leaves the duration text unchanged.
                int duration = Integer.valueOf(lesson.video.duration);
                holder.setText(R.id.tv_duration, TimeUtil.formatDuration(duration));
            } catch (Exception e) {
            }
        }

        // A null selected id never matches, so in that case no lesson is highlighted.
        if (selectedLesson != null && selectedLesson.id != null && selectedLesson.id.equals(lesson.id)) {
            //选中态
            holder.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color_396EFE));
            ImageView ivStatus = (ImageView) holder.getView(R.id.iv_status);
            // The cast requires the status image's drawable to be an AnimationDrawable or null;
            // any other drawable type throws.
            AnimationDrawable animationDrawable = (AnimationDrawable) ivStatus.getDrawable();
            if (animationDrawable != null) {
                animationDrawable.start();
            }
            holder.setVisibility(R.id.iv_status, View.VISIBLE);
            // INVISIBLE keeps the lesson number's layout space, unlike GONE.
            holder.setVisibility(R.id.tv_video_index, View.INVISIBLE);


        } else {
            //未选中
            holder.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.black));
            // Positions are 0-based, so the first lesson shows "1".
            holder.setText(R.id.tv_video_index, String.valueOf(position + 1));

            ImageView ivStatus = (ImageView) holder.getView(R.id.iv_status);
            AnimationDrawable animationDrawable = (AnimationDrawable) ivStatus.getDrawable();
            if (animationDrawable != null) {
                // Stopping is needed because a recycled view may still be running the animation it
                // started for a previously selected lesson.
                animationDrawable.stop();
            }
            holder.setVisibility(R.id.iv_status, View.GONE);
            holder.setVisibility(R.id.tv_video_index, View.VISIBLE);


        }


        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onLessonItemClickListener != null) {
                    // Tapping the lesson that is already selected skips the callback but still
                    // logs the tracking event. Both happen only when a listener is set.
                    if (selectedLesson == null || selectedLesson.id == null || !selectedLesson.id.equals(lesson.id)) {
                        onLessonItemClickListener.onLessonClick(position, lesson);
                    }
                    Map<String, String> params = new HashMap<>();
                    // The early return in setUI guarantees lesson.video is non-null here.
                    params.put("videoId", lesson.video.id);
                    UTUtil.clickEventTrack("Page_designerxueyuan", "coursedetail.playvideo", params);
                }
            }
        });

    }
}
