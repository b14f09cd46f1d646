/*
 * Icon that opens a photo picker and hands the chosen image to an image-search page. A notice
 * badge is shown only while a stored flag still holds its default, because inflation reads the
 * flag and then writes it false. A click installs a page-tracking hook on the shared gallery
 * manager and starts the picker; when a pick finishes it navigates with the first picked path,
 * closes the picker activity, logs the click and hides the badge.
 */
package com.talvario.android.designerbusiness.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taobao.ihomed.R;
import com.talvario.android.gallery.DesignerGalleryManager;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.interf.IEventTracker;
import com.talvario.android.gallery.pick.PhotoPicker;
import com.talvario.android.gallery.pick.PhotoPickerEventCenter;
import com.talvario.base.KV;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;

import java.util.ArrayList;

public class ImageSearchIconView extends ConstraintLayout {
    View rootView;

    View noticeView;

    public ImageSearchIconView(@NonNull Context context) {
        this(context, null);
    }

    public ImageSearchIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageSearchIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //实例化
        initView(context);
    }

    public void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_image_search, this);
        noticeView = rootView.findViewById(R.id.notice_image_search);
        // The stored flag defaults to true, so the badge appears on first use; writing false right
        // after means later instances start hidden.
        boolean imageSearchNotice = KV.getDefault().getBoolean("image_search_notice", true);
        noticeView.setVisibility(imageSearchNotice?VISIBLE:GONE);
        KV.getDefault().putBoolean2("image_search_notice", false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On every click this replaces any tracker already set on the shared gallery
                // manager.
                DesignerGalleryManager.getInstance().setEventTracker(new IEventTracker() {
                    @Override
                    public void onItemSelected(int count, boolean isOverView) {

                    }

                    @Override
                    public void onItemChecked(int type, boolean isSelected) {

                    }

                    @Override
                    public void onGalleryEntered(Activity context, int type, boolean isCameraRoll) {
                        UTUtil.pageTrack(context, "Page_visualSearchResult", isCameraRoll, "a2157c.25123306");

                    }
                });
                PhotoPicker.Builder builder = new PhotoPicker.Builder();
                // The camera entry is turned off in the picker.
                builder.setShowCamera(false);
                builder.setPickMode(1);
                builder.setPickEventListener(new PhotoPickerEventCenter.PickEventListener() {
                    @Override
                    public void onPickStart(Activity activity) {
                        // When picking starts, the activity passed in is finished if present.
                        if (activity != null) {
                            activity.finish();
                        }

                    }

                    @Override
                    public void onPickFinish(Activity activity, ArrayList<ImageModel> data) {
                        // Only the first picked image is searched; a null or empty result skips
                        // navigation but still closes the activity and hides the badge.
                        if (data != null && !data.isEmpty()) {
                            NavUtils.navigate(activity, "talvario://m.talvario.com/imgSearch", "image", data.get(0).path);
                        }
                        if (activity != null) {
                            activity.finish();
                        }
                        //点击相册标签页
                        UTUtil.clickEventTrack("Page_cameraroll", "selectphotoClick", null);

                        // The badge is hidden once a pick completes, whatever was chosen.
                        noticeView.setVisibility(View.GONE);
                    }
                });
                // The picker starts from the view's context; the click event is logged right after
                // starting, before any pick result arrives.
                builder.build().start(context);
                //视觉搜索功能图标点击
                UTUtil.clickEventTrack("Page_sellectionSearch", "visualsearchClick",null);
            }
        });
    }

    public void setNoticeShow(boolean show) {
        // Forces the badge on or off.
        noticeView.setVisibility(show?VISIBLE:GONE);
    }

    public void setNoticeCanShow(boolean canShow) {
        // This can only hide: a badge that is already gone stays gone even when canShow is true.
        if (noticeView.getVisibility()==VISIBLE) {
            noticeView.setVisibility(canShow?VISIBLE:GONE);
        }
    }

}
