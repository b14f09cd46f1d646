/*
 * Binds a work card from the component's JSON data: cover, author avatar and name, view count, and
 * a tag shown only when a photo360 link exists. Separate listeners route taps. The tag opens the
 * photo360 link and sends a tracking event, and the avatar and name open the designer profile by
 * umsId. Any other tap on the card jumps to the first event.
 */
package com.talvario.designerrender.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.android.designerbusiness.helper.Jumper;
import com.talvario.designerrender.R;
import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BigCardWorkRender extends BaseRender {

    public BigCardWorkRender(Context context, CommonViewHolder holder, RenderData data) {
        super(context, holder, data);
    }

    @Override
    public boolean initializeUI() {
        // Requires renderData, componmentData and jsonData; otherwise nothing is bound and false
        // is returned.
        if (renderData != null && renderData.componmentData != null && renderData.componmentData.jsonData != null) {
            final ComponmentEntry.ComponmentJsonData jsonData = renderData.componmentData.jsonData;
            mHolder.setText(R.id.tv_title, jsonData.title);
            mHolder.setImageByUrl(context, R.id.iv_cover, jsonData.cover, ColorUtil.createRandomDrawable(true, true));
            mHolder.setImageByUrl(context, R.id.iv_avtor_cover, jsonData.avatar, R.drawable.designer_cover_default);
            mHolder.setText(R.id.tv_avatar_name, jsonData.nickName);
            mHolder.setText(R.id.view_count, jsonData.viewCount);
            // Both branches set visibility, so a reused holder never keeps the tag from an earlier
            // item. An empty or null photo360 hides it.
            if (!TextUtils.isEmpty(jsonData.photo360)) {
                mHolder.setVisibility(R.id.ll_render_tag,View.VISIBLE);
            } else {
                mHolder.setVisibility(R.id.ll_render_tag,View.GONE);
            }
            ((ImageView)mHolder.getView(R.id.iv_view_count)).setImageResource(R.drawable.gloadb_viewcount);
            // The listener is attached even when the tag is hidden. It captures jsonData, so it
            // navigates with the photo360 of the item bound at that time.
            mHolder.setOnClickListener(R.id.ll_render_tag, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavUtils.navigate(v.getContext(),jsonData.photo360);
                    Map<String,String> map=new HashMap<>();
                    map.put("blockId",renderData.componmentData.blockId);
                    map.put("componentID",renderData.componmentData.id);
                    map.put("DesignID",renderData.componmentData.resourceId);
                    UTUtil.clickEventTrack(renderData.pageName,"hsDesignerApp.home.details3dRoam",map);
                }
            });
            // Avatar and name share the same action, and both do nothing when umsId is empty or
            // null.
            mHolder.setOnClickListener(R.id.iv_avtor_cover, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(jsonData.umsId)){
                        NavUtils.navigate(v.getContext(), "designapp://m.designapp.example/designerProfile", "umsId", jsonData.umsId);
                    }
                }
            });
            mHolder.setOnClickListener(R.id.tv_avatar_name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(jsonData.umsId)){
                        NavUtils.navigate(v.getContext(), "designapp://m.designapp.example/designerProfile", "umsId", jsonData.umsId);
                    }
                }
            });
            // Taps on the tag, avatar and name are consumed by their own listeners, so this
            // item-level listener handles the rest of the card. It checks both the list and the
            // first event for null before jumping, and it sends no tracking event.
            mHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ComponmentEntry.ComponmentEventData> componmentEventDataList = renderData.componmentData.eventJsonData;
                    if (componmentEventDataList != null) {
                        if (componmentEventDataList.size() > 0) {
                            ComponmentEntry.ComponmentEventData componmentEventData = renderData.componmentData.eventJsonData.get(0);
                            if (componmentEventData != null)
                                Jumper.getInstance().jumpToEvent(componmentEventData);
                        }
                    }
                }
            });
            return true;
        }
        return false;
    }

}
