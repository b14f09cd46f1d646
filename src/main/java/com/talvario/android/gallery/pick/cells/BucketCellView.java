/*
 * Shows one media bucket as a cell. j inflates the folder layout and caches its four child views,
 * and i fills them, so j must run before i on the same instance.
 */
package com.talvario.android.gallery.pick.cells;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvario.android.gallery.R;
import com.taobao.android.mediapick.BaseCellView;
import com.taobao.android.mediapick.media.MediaBucket;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class BucketCellView extends BaseCellView<MediaBucket> {
    private TUrlImageView thumbnailView;
    private TextView folderNameView;
    private TextView folderCountView;
    private ImageView selectedView;

    @Override
    protected View e() {  // 每个Folder没有选择按钮
        return null;
    }

    @Override
    protected View j(Activity activity) {
        View layout = activity.getLayoutInflater().inflate(R.layout.gallery_layout_photopick_cellview_folder, null, false);
        thumbnailView = layout.findViewById(R.id.iv_thumbnail);
        folderNameView = layout.findViewById(R.id.tv_folder_name);
        folderCountView = layout.findViewById(R.id.tv_folder_count);
        selectedView = layout.findViewById(R.id.img_selected);
        return layout;
    }

    @Override
    protected void i(MediaBucket item, boolean isSelected) {
        e.b(item, thumbnailView);
        folderNameView.setText(item.displayName);
        // Converted to text first, because TextView.setText with an int argument looks it up as a
        // string resource id.
        folderCountView.setText(String.valueOf(item.count));
        // The checkmark follows item.tag, not isSelected: only a Boolean true shows it, and null
        // or any other tag hides it.
        if (item.tag instanceof Boolean && (Boolean) item.tag) {
            selectedView.setVisibility(View.VISIBLE);
        } else {
            selectedView.setVisibility(View.GONE);
        }
    }
}
