/*
 * Renders one image in the pick grid. j inflates the cell, rounds the thumbnail by the UI style
 * spacing and themes the checkbox. i binds an ImageMedia: it numbers the media by its index in
 * d.a(), shows the disabled overlay when needed and routes select-area touches to
 * PhotoPickHookClickManager. e exposes the select area except in SINGLE mode.
 */
package com.talvario.android.gallery.pick.cells;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.talvario.android.gallery.DesignerGalleryManager;
import com.talvario.android.gallery.R;
import com.talvario.android.gallery.interf.IPhotoPickerUIStyle;
import com.talvario.android.gallery.pick.PhotoPickHookClickManager;
import com.talvario.android.gallery.pick.PhotoPickerManager;
import com.taobao.android.mediapick.BaseCellView;
import com.taobao.android.mediapick.IMediaPickClient;
import com.taobao.android.mediapick.media.ImageMedia;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.ImageShapeFeature;

public class ImageCellView extends BaseCellView<ImageMedia> {
    private TUrlImageView thumbnailView;
    private AppCompatCheckedTextView checkBox;
    private View selectView;
    private View disableView;

    @Override
    public View e() {
        return d.q() == IMediaPickClient.PickMode.SINGLE ? null : selectView;
    }

    @Override
    public View j(Activity activity) {
        View layout = activity.getLayoutInflater().inflate(R.layout.gallery_layout_photopick_cellview_image, null, false);
        thumbnailView = layout.findViewById(R.id.iv_thumbnail);
        IPhotoPickerUIStyle photoPickerUIStyle = PhotoPickerManager.getInstance().getUiStyle();
        ImageShapeFeature feature = new ImageShapeFeature();
        feature.setCornerRadius(photoPickerUIStyle.getSpacing(), photoPickerUIStyle.getSpacing(), photoPickerUIStyle.getSpacing(), photoPickerUIStyle.getSpacing());
        feature.setShape(1);
        thumbnailView.addFeature(feature);

        selectView = layout.findViewById(R.id.fl_select);
        checkBox = layout.findViewById(R.id.cb_select);
        checkBox.setBackground(DesignerGalleryManager.getInstance().getGalleryTheme().createSelectorDrawable());
        disableView = layout.findViewById(R.id.iv_disable);
        return layout;
    }


    @Override
    public void i(ImageMedia media, boolean isSelected) {
        e.b(media, thumbnailView);
        checkBox.setChecked(isSelected);
        // indexOf gives -1 when media is not in d.a(), which shows as an empty label; at index 2
        // the label reads 3.
        int pos = d.a().indexOf(media);
        checkBox.setText(pos == -1 ? "" : String.valueOf(pos + 1));
        // Blocked only when all three hold: media is absent from d.a(), d.a() already has d.p() or
        // more entries, and the mode isn't SINGLE. With d.p() = 9 and nine entries, every unlisted
        // image gets the overlay.
        boolean canSelected = !(pos == -1 && d.a().size() >= d.p() && d.q() != IMediaPickClient.PickMode.SINGLE);
        disableView.setVisibility(canSelected ? View.GONE : View.VISIBLE);
        selectView.setVisibility(d.q() == IMediaPickClient.PickMode.SINGLE ? View.GONE : View.VISIBLE);

        /**
         * 这里的拦截处理。是只处理多选的情况
         */
        selectView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (PhotoPickHookClickManager.getInstance().getHookClickListener() != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    return PhotoPickHookClickManager.getInstance().getHookClickListener().onHookClick(media);
                }

                return false;
            }
        });

    }
}
