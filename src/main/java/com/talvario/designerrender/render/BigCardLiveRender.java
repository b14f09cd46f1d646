/*
 * Renders a live-room card from one component's jsonData: a cover image, a title, and a status
 * area that depends on whether the room status equals ROOM_STATUS_STARTING. initializeUI checks
 * the whole data chain first and returns false without touching any view when a link is missing.
 * It then fills the views and hands the status area to setLiveStatus. Last, it installs an item
 * click listener that opens the first event and sends a click track tagged with the block and
 * component ids.
 */
package com.talvario.designerrender.render;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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
import com.talvario.utils.DateUtil;
import com.talvario.utils.UTUtil;

import java.util.HashMap;
import java.util.Map;

public class BigCardLiveRender extends BaseRender {
    /**
     * Status codes are compared with jsonData.status, and only STARTING is tested here. Any other
     * value, including null, "0" or "2", takes the not-live branch.
     */
    public static final String ROOM_STATUS_NOTSTART = "0";
    public static final String ROOM_STATUS_STARTING = "1";
    public static final String ROOM_STATUS_END = "2";

    public BigCardLiveRender(Context context, CommonViewHolder holder, RenderData data) {
        super(context, holder, data);
    }

    @Override
    public boolean initializeUI() {
        if (renderData != null && renderData.componmentData != null && renderData.componmentData.jsonData != null
        ) {
            final ComponmentEntry.ComponmentJsonData jsonData = renderData.componmentData.jsonData;
            mHolder.setImageByUrl(context,R.id.iv_cover,jsonData.cover,ColorUtil.createRandomDrawable(true, true));
            mHolder.setText(R.id.tv_title,jsonData.title);
            // For example, status "1" gives true and status "2" gives false.
            boolean isLive=ROOM_STATUS_STARTING.equals(jsonData.status);
            setLiveStatus(jsonData, isLive);
            mHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads renderData at click time, not the captured jsonData. With
                    // null or empty eventJsonData no jump happens, but the click is still tracked.
                    if (renderData.componmentData.eventJsonData != null && renderData.componmentData.eventJsonData.size()>0) {
                        ComponmentEntry.ComponmentEventData data = renderData.componmentData.eventJsonData.get(0);
                        Jumper.getInstance().jumpToEvent(data);
                    }
                    Map<String,String> map=new HashMap<>();
                    map.put("blockID",renderData.componmentData.blockId);
                    map.put("componentID",renderData.componmentData.id);
                    UTUtil.clickEventTrack(renderData.pageName,"hsDesignerApp.xueyuan.live",map);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Live rooms show the animated status icon and a viewer count. Other rooms hide the icon and
     * show the start time formatted by a date pattern.
     */
    public void setLiveStatus(ComponmentEntry.ComponmentJsonData data, boolean isLive) {
        ImageView imageView = (ImageView) mHolder.getView(R.id.iv_status);
        if (isLive) {
            mHolder.setVisibility(R.id.iv_status, View.VISIBLE);
            mHolder.setText(R.id.tv_status, context.getString(R.string.room_status_ing));
            // Only the exact string "0" gives the fixed "LIVE NOW" text. Any other value, null
            // included, is substituted into the live_card_desc format string.
            if (!TextUtils.equals(data.online, "0")) {
                mHolder.setText(R.id.tv_desc, String.format(context.getString(R.string.live_card_desc), data.online));
            } else {
                mHolder.setText(R.id.tv_desc, "LIVE NOW");
            }
            imageView.setImageResource( R.drawable.live_starting);
            // The cast relies on live_starting being an animation drawable, and start() is needed
            // because the frames do not run on their own.
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        } else {
            // The status icon is hidden through the holder here and again directly on the
            // ImageView two lines below.
            mHolder.setVisibility(R.id.iv_status,View.GONE);
            mHolder.setText(R.id.tv_status,context.getString(R.string.live_future));
            imageView.setVisibility(View.GONE);
            // Long.valueOf throws on a null or non-numeric startTime. The exception is swallowed
            // and tv_desc is cleared.
            try {
                mHolder.setText(R.id.tv_desc,DateUtil.formatDate("MM月dd日 HH:mm火热开播", Long.valueOf(data.startTime)));
            } catch (Exception e) {
                ((TextView) mHolder.getView(R.id.tv_desc)).setText("");
            }
        }
    }
}
