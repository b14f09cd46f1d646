/*
 * Renders one small course card. It sizes the cover so two cards fit side by side across the
 * screen, fills the cover, avatar, lesson count and title from the component's JSON data, and
 * makes the whole item clickable. A click forwards the first event to Jumper and always sends a
 * tracking event with the block, component and resource ids.
 */
package com.talvario.designerrender.render;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.android.designerbusiness.helper.Jumper;
import com.talvario.designerrender.R;
import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.UTUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmallCardCollegeRender extends BaseRender {
    public SmallCardCollegeRender(Context context, CommonViewHolder commonViewHolder, RenderData renderData) {
        super(context, commonViewHolder, renderData);
    }

    @Override
    public boolean initializeUI() {
        // The text and image setters below read fields of jsonData directly, so a missing level
        // stops rendering here.
        if (renderData == null || renderData.componmentData == null || renderData.componmentData.jsonData == null) {
            return false;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((TUrlImageView) mHolder.getView(R.id.iv_cover)).getLayoutParams();
        // Half of the screen width left after 57dp is subtracted. For example, on a 1080 px screen
        // at density 3, 57dp is 171 px, so the width is (1080 - 171) / 2 = 454 px, because the
        // integer division drops the half pixel. The existing params object is changed in place.
        layoutParams.width = (DimensionUtil.getScreenSize().x - DimensionUtil.dpToPx(57.0F)) / 2;
        mHolder.setImageByUrl(context, R.id.iv_cover, renderData.componmentData.jsonData.cover, ColorUtil.createRandomDrawable(true, true));
        mHolder.setText(R.id.tv_avatar_name, renderData.componmentData.jsonData.nickName);
        mHolder.setImageByUrl(context, R.id.iv_avatar, renderData.componmentData.jsonData.avatar, R.drawable.designer_cover_default);
        // The lesson count is inserted into the college_catory_count format string.
        mHolder.setText(R.id.tv_coursecount, String.format(context.getString(R.string.college_catory_count), renderData.componmentData.jsonData.lessonCount));
        mHolder.setText(R.id.tv_title, renderData.componmentData.jsonData.courseName);

        ImageView imageViewCourse = (ImageView) mHolder.getView(R.id.iv_courcecount);
        imageViewCourse.setImageResource(R.drawable.gloabl_coursecount);
        mHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first event in the list is used. An empty or null list skips the jump,
                // but the tracking below still runs.
                List<ComponmentEntry.ComponmentEventData> list = renderData.componmentData.eventJsonData;
                if (list != null && list.size() > 0) {
                    ComponmentEntry.ComponmentEventData data = renderData.componmentData.eventJsonData.get(0);
                    Jumper.getInstance().jumpToEvent(data);
                }

                // The resource id is reported as the course id.
                Map<String, String> map = new HashMap<>();
                map.put("blockId", renderData.componmentData.blockId);
                map.put("componentID", renderData.componmentData.id);
                map.put("courseID", renderData.componmentData.resourceId);
                UTUtil.clickEventTrack(renderData.pageName, "hsDesignerApp.home.detailsclass", map);
            }
        });
        return false;
    }
}
