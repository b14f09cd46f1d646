/*
 * Renders one media bucket as a list cell showing a thumbnail, the folder name and its item count.
 * createView inflates the layout and caches the three views, and bindData then writes the bucket's
 * image, display name and count into them, so createView must run first. Folder cells offer no
 * check view.
 */
package com.taobao.android.mediapick.cell;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.android.mediapick.BaseCellView;
import com.taobao.android.mediapick.R;
import com.taobao.android.mediapick.media.MediaBucket;

/**
 * Folder CellView
 */
public class FolderCellView extends BaseCellView<MediaBucket> {

	private ImageView thumbnail;
	private TextView folderName;
	private TextView folderCount;

	@Override
	public View createView(Activity activity) {
		View view = activity.getLayoutInflater()
				.inflate(R.layout.rv_item_media_bucket, null, false);

		thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
		folderName = (TextView) view.findViewById(R.id.tv_folder_name);
		folderCount = (TextView) view.findViewById(R.id.tv_folder_count);

		return view;
	}

	@Override
	protected void bindData(MediaBucket mb, boolean isSelected) {
		imageLoader.load(mb, thumbnail);
		folderName.setText(mb.displayName);
		// The count goes through String.valueOf because TextView.setText with an int would treat
		// it as a string resource id.
		folderCount.setText(String.valueOf(mb.count));
	}

	@Override
	public View getCheckView() {
		return null;
	}

}
