/*
 * Binds the course cards of a category list: each row shows a cover, the course name, the
 * lecturer's photo and name, and a formatted lesson count. Tapping anywhere else on the row opens
 * the course detail page for that course's id and then sends a click tracking event with the same
 * id. Every position uses the same row layout.
 */
package com.talvario.designercollege.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talvario.android.designerbusiness.entry.DesignerCollegeCategoryDataEntry;
import com.talvario.designercollege.R;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollegeCategoryDataAdapter extends CommonRecyclerAdapter<DesignerCollegeCategoryDataEntry.DataBeanX.DataBean> {
    /**
     * Used for image loading and for reading string resources during binding.
     */
    private final Context context;

    public CollegeCategoryDataAdapter(Context context, List<DesignerCollegeCategoryDataEntry.DataBeanX.DataBean> data) {
        super(data);
        this.context = context;
    }

    @Override
    public int obtainLayoutResourceID(int position) {
        return R.layout.item_college_category_data;
    }

    @Override
    public void setUI(CommonViewHolder holder, final int position, final DesignerCollegeCategoryDataEntry.DataBeanX.DataBean item, @NonNull List<Object> payloads) {
        // A null item returns before any view is touched, so a recycled row keeps whatever it
        // showed for its previous item.
        if (item == null) return;
        // ColorUtil.createRandomDrawable(true, true) is passed where the cover's fallback image goes.
        holder.setImageByUrl(context, R.id.iv_cover, item.cover, ColorUtil.createRandomDrawable(true, true));
        holder.setText(R.id.tv_title, item.courseName);
        ((TUrlImageView) holder.getView(R.id.iv_avator)).setPlaceHoldImageResId(R.drawable.designer_cover_default);
        holder.setImageByUrl(context, R.id.iv_avator, item.lecturerPhoto, R.drawable.course_teacher_default);
        holder.setText(R.id.tv_avator, item.lecturerName);
        // The lesson count is substituted into the format specifiers of this string resource, so
        // its type has to suit them or String.format throws.
        holder.setText(R.id.tv_college_count, String.format(context.getResources().getString(R.string.college_class_count), item.lessonCount));
        ((ImageView) holder.getView(R.id.iv_college_count)).setImageResource(R.drawable.gloabl_coursecount);
        // Giving the lecturer name a click listener, even one with no body, makes that view
        // consume its taps, so they never reach the row's listener and don't open the course.
        holder.setOnClickListener(R.id.tv_avator, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The same applies to the lecturer photo: taps on it are consumed here and don't open the
        // course.
        holder.setOnClickListener(R.id.iv_avator, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // A new listener is installed on every bind, so the captured item is always the one this
        // row last displayed.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavUtils.navigate(view.getContext(), "talvario://m.talvario.com/courseDetail", "courseId", item.id);
                Map<String, String> params = new HashMap<>();
                params.put("courseID", item.id);
                UTUtil.clickEventTrack("Page_designerxueyuan", "hsDesignerApp.xueyuan.live", params);

            }
        });
    }
}
