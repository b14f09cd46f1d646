/*
 * Binds one course component into a big-card list item: title, cover, author avatar and name, and
 * a count line that shows either the course duration or the number of lessons, with a matching
 * icon. Tapping the card runs the component's first event. Tapping the avatar or the author name
 * opens a designer profile keyed by umsId, but only when that id is non-empty.
 */
package com.talvario.designerrender.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.android.designerbusiness.helper.Jumper;
import com.talvario.designerrender.R;
import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.NavUtils;
import com.talvario.utils.TimeUtil;

import java.util.List;

/**
 * 列表大卡片
 */
public class CourseListBigCardRender extends BaseRender {

	public CourseListBigCardRender(final Context context, CommonViewHolder mHolder, RenderData renderData) {
		super(context, mHolder, renderData);
	}

	@Override
	public boolean initializeUI() {
		// Every later step reads jsonData without checking it again, so this guard must run first.
		if (renderData == null || renderData.componmentData == null || renderData.componmentData.jsonData == null) {
			return false;
		}
		final ComponmentEntry.ComponmentJsonData jsonData = renderData.componmentData.jsonData;
		mHolder.setText(R.id.tv_title, jsonData.courseName);
		mHolder.setImageByUrl(context, R.id.iv_cover, jsonData.cover, ColorUtil.createRandomDrawable(true, true));
		mHolder.setImageByUrl(context, R.id.iv_avtor_cover, jsonData.avatar, R.drawable.designer_cover_default);
		mHolder.setText(R.id.tv_avatar_name, jsonData.nickName);

		ImageView imageView = (ImageView) mHolder.getView(R.id.iv_view_count);
		// Duration takes precedence over lesson count. A non-numeric duration clears the
		// text, and the duration icon is still shown.
		if (!TextUtils.isEmpty(jsonData.duration)) {
			try {
				// Integer.valueOf accepts only a whole number within int range, such as "125"; a
				// value like "2.5" or "abc" throws and lands in the catch below.
				mHolder.setText(R.id.tv_coursecount, TimeUtil.formatDuration(Integer.valueOf(jsonData.duration)));
			} catch (Exception e) {
				((TextView) mHolder.getView(R.id.tv_coursecount)).setText("");
			}
			imageView.setImageResource(R.drawable.gloabl_course_duration);
		} else {
			if (!TextUtils.isEmpty(jsonData.lessonCount)) {
				// lessonCount is inserted into the college_catory_count string resource; when it
				// is empty, tv_coursecount is not written but the lesson icon is still set.
				mHolder.setText(R.id.tv_coursecount, String.format(context.getString(R.string.college_catory_count), jsonData.lessonCount));
			}
			imageView.setImageResource(R.drawable.gloabl_coursecount);
		}
		mHolder.getItemView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The event list is read when the card is tapped, not when it is bound, so the tap
				// uses renderData as it stands at that moment.
				List<ComponmentEntry.ComponmentEventData> eventJsonData = renderData.componmentData.eventJsonData;
				if (eventJsonData != null && eventJsonData.size() > 0) {
					ComponmentEntry.ComponmentEventData ComponmentEventData = renderData.componmentData.eventJsonData.get(0);
					Jumper.getInstance().jumpToEvent(ComponmentEventData);
				}
			}
		});


		// The avatar and the name get identical handlers, and a null or empty umsId makes either
		// tap do nothing.
		mHolder.setOnClickListener(R.id.iv_avatar, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(jsonData.umsId)) {
					NavUtils.navigate(v.getContext(), "designapp://m.designapp.example/designerProfile", "umsId", jsonData.umsId);
				}
			}
		});
		mHolder.setOnClickListener(R.id.tv_avatar_name, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(jsonData.umsId)) {
					NavUtils.navigate(v.getContext(), "designapp://m.designapp.example/designerProfile", "umsId", jsonData.umsId);
				}
			}
		});

		return true;
	}

}
