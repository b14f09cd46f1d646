/*
 * Renders one image as a grid cell with a thumbnail, a checkable pick view and a disable overlay.
 * createView inflates the layout and caches these views, which bindData needs. bindData reads the
 * client's pick mode, selected list and max count to set the pick view's text and check state and
 * to decide whether the overlay shows.
 */
package com.taobao.android.mediapick.cell;

import android.app.Activity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.taobao.android.mediapick.BaseCellView;
import com.taobao.android.mediapick.IMediaPickClient;
import com.taobao.android.mediapick.R;
import com.taobao.android.mediapick.media.ImageMedia;

/**
 * Image CellView
 */
public class ImageCellView extends BaseCellView<ImageMedia> {

	private ImageView thumbnail;
	private CheckedTextView pickView;
	private ImageView disableIcon;

	@Override
	protected boolean isSelectable() {
		return true;
	}

	@Override
	public View getCheckView() {
		return pickView;
	}

	@Override
	public View createView(Activity activity) {
		View view = activity.getLayoutInflater()
				.inflate(R.layout.rv_item_media_image, null, false);

		thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
		pickView = (CheckedTextView) view.findViewById(R.id.tv_pickview);
		disableIcon = (ImageView) view.findViewById(R.id.iv_disable);

		return view;
	}

	@Override
	public void bindData(ImageMedia media, boolean isSelected) {
		imageLoader.load(media, thumbnail);

		pickView.setChecked(isSelected);

		/* 
		 * Outside the repeatable mode the pick view shows the 1-based
		 * selection index; in the repeatable mode it shows no text
		 *  */
		if (IMediaPickClient.PickMode.MUTIP_REPEAT != client.getPickMode()) {
			// indexOf compares with equals, so -1 means this image is not selected and the text is
			// empty. For example, the image at position 2 of the selected list shows "3".
			int selectIndex = client.getSelectedMedia().indexOf(media);
			CharSequence index = (selectIndex != -1) ? String
					.valueOf(selectIndex + 1) : "";

			pickView.setText(index);
		} else {
			pickView.setText("");
		}

		// The overlay shows only when three things hold: the selection has reached the max count,
		// the mode is MUTIP or MUTIP_REPEAT, and this cell is not itself selected. For example,
		// with max 9 and 9 selected, every unselected cell is dimmed while the selected ones stay
		// usable.
		boolean readyToDisable = client.getSelectedMedia().size() >= client
				.getMaxCount();
		boolean forbidModeChanged = (IMediaPickClient.PickMode.MUTIP_REPEAT == client
				.getPickMode()) || (IMediaPickClient.PickMode.MUTIP == client
				.getPickMode());
		readyToDisable = readyToDisable && forbidModeChanged;
		readyToDisable = readyToDisable && !isSelected;
		disableIcon.setVisibility(readyToDisable ? View.VISIBLE : View.GONE);
	}

}
