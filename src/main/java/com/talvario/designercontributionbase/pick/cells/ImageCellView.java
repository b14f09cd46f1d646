/*
 * Renders one photo cell: j inflates the cell and caches its views, and i binds the thumbnail, a
 * numbered check box and a disable overlay for an ImageMedia. e returns the select area, or null
 * in SINGLE mode. Presses on the select area are first offered to the listener held by
 * PhotoPickHookClickManager, which can consume them.
 */
package com.talvario.designercontributionbase.pick.cells;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.talvario.designercontributionbase.R;
import com.talvario.designercontributionbase.pick.PhotoPickHookClickManager;
import com.taobao.android.mediapick.BaseCellView;
import com.taobao.android.mediapick.IMediaPickClient;
import com.taobao.android.mediapick.media.ImageMedia;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class ImageCellView extends BaseCellView<ImageMedia> {
    private TUrlImageView           thumbnail;
    private AppCompatCheckedTextView checkBox;
    private View                    disableView;
    private View                    selectArea;

    @Override
    public View e() {
        return d.q() == IMediaPickClient.PickMode.SINGLE ? null : selectArea;
    }

    @Override
    public View j(Activity activity) {
        View itemView = activity.getLayoutInflater().inflate(R.layout.gallery_layout_photopick_cellview_image, null, false);
        thumbnail = (TUrlImageView)itemView.findViewById(R.id.iv_thumbnail);
        selectArea = itemView.findViewById(R.id.fl_select);
        checkBox = (AppCompatCheckedTextView)itemView.findViewById(R.id.cb_select);
        disableView = itemView.findViewById(R.id.iv_disable);
        return itemView;
    }

    @Override
    public void i(final ImageMedia media, boolean selected) {
        e.b(media, thumbnail);
        checkBox.setChecked(selected);
        // The label is the media's 1-based position in d.a(). A media at index 2 shows "3", and
        // one that is not found shows an empty label.
        int index = d.a().indexOf(media);
        checkBox.setText(index != -1 ? String.valueOf(index + 1) : "");
        // A cell stays enabled if it is already in d.a(), if d.a() holds fewer than d.p() entries,
        // or in SINGLE mode. With d.p() of 9 and nine entries, a photo not in the list gets the
        // overlay.
        boolean enable = index != -1 || d.a().size() < d.p() || d.q() == IMediaPickClient.PickMode.SINGLE;
        if (enable) {
            disableView.setVisibility(View.GONE);
        } else {
            disableView.setVisibility(View.VISIBLE);
        }
        selectArea.setVisibility(d.q() == IMediaPickClient.PickMode.SINGLE ? View.GONE : View.VISIBLE);
        // A new listener is set on every bind and captures this bind's media, so a recycled cell
        // reports the photo it shows now.
        selectArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (PhotoPickHookClickManager.getInstance().getHookClickListener() == null) {
                    return false;
                }
                // Only ACTION_DOWN asks the hook. A true answer consumes the whole gesture, and
                // false leaves the view's normal touch handling in place.
                if (MotionEvent.ACTION_DOWN == event.getAction()) {
                    return PhotoPickHookClickManager.getInstance().getHookClickListener().onHookClick(media);
                }
                return false;
            }
        });
    }
}
