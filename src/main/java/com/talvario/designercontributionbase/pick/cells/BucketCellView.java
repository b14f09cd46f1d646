/*
 * Renders one folder row of the picker's folder list. j inflates the row and caches its views in
 * fields, and each call to i fills them from a MediaBucket. The check icon follows the bucket's
 * tag and not the selected flag that i receives.
 */
package com.talvario.designercontributionbase.pick.cells;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvario.designercontributionbase.R;
import com.taobao.android.mediapick.BaseCellView;
import com.taobao.android.mediapick.media.MediaBucket;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class BucketCellView extends BaseCellView<MediaBucket> {
    private TUrlImageView thumbnail;
    private TextView      folderName;
    private TextView      folderCount;
    private ImageView     selectedIcon;

    /**
     * Must run before i, because i writes into the four fields that are cached here.
     */
    @Override
    protected View j(Activity activity) {
        View itemView =
            activity.getLayoutInflater().inflate(R.layout.gallery_layout_photopick_cellview_folder, null, false);
        thumbnail = (TUrlImageView)itemView.findViewById(R.id.iv_thumbnail);
        folderName = (TextView)itemView.findViewById(R.id.tv_folder_name);
        folderCount = (TextView)itemView.findViewById(R.id.tv_folder_count);
        selectedIcon = (ImageView)itemView.findViewById(R.id.img_selected);
        return itemView;
    }

    @Override
    protected void i(MediaBucket media, boolean selected) {
        e.b(media, thumbnail);
        folderName.setText(media.displayName);
        folderCount.setText(String.valueOf(media.count));
        // A tag that is missing or is not a Boolean hides the icon, so only a Boolean true marks
        // the folder.
        if (media.tag instanceof Boolean && (Boolean)media.tag) {
            selectedIcon.setVisibility(View.VISIBLE);
        } else {
            selectedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected View e() {
        return null;
    }
}
