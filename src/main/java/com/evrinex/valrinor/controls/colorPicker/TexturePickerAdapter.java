/*
 * Backs an adapter view of wallpaper textures in which each row is a bare ImageView showing the
 * image at that position's URL in m_data. getView resets the view to a placeholder, then starts an
 * asynchronous download that fills it.
 */
package com.evrinex.valrinor.controls.colorPicker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.evrinex.valrinor.util.ImageDownloaderAsyncTask;
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.talvario.android.designer.R;

import java.util.ArrayList;

public class TexturePickerAdapter extends BaseAdapter{
	
	public final Context m_context;

	public ArrayList<String> m_data;

	public TexturePickerAdapter(Context context, ArrayList<String> data) {
		m_context = context;
		m_data = data;
	}
	
	@Override
	public int getViewTypeCount() {
		return 1;
	}
	
	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getCount() {
		return m_data.size();
	}

	@Override
	public String getItem(int position) {
		return m_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, final ViewGroup parent) {
		ImageView imageView = null;
		if (view == null) {
			imageView = new ImageView(m_context);
		} else {
			// With a single view type, a recycled view is the plain ImageView created in the
			// branch above.
			imageView = (ImageView) view;
		}

		//reset UI
		imageView.setBackground(null);
		// The placeholder and scale type are set first, so a recycled view doesn't show the
		// previous row's texture while the download runs.
		imageView.setImageResource(R.drawable.logo_icon_home);
		imageView.setScaleType(ScaleType.CENTER_INSIDE);

		if(position >= m_data.size())
		{
			V1AnalyticsUtils.trackComplexAnalyticsEvent("Error-GetView out of bounds!", "TexturePickerAdapter", "Position: " + String.valueOf(position), "Count: " + String.valueOf(getCount()));
			return view;
		}
		final String textureUrl = m_data.get(position);
		// The cast requires m_context to be an Activity; any other Context throws
		// ClassCastException.
		final ImageDownloaderAsyncTask mTask = new ImageDownloaderAsyncTask((Activity)m_context, "wallpaper_" + position, false);
		mTask.setImageMethod = 0;
		mTask.setParamsAndExecute(
				textureUrl,
				imageView,
				(int)m_context.getResources()
						.getDimension(R.dimen.paint_wallpaper_texture_width),
				(int)m_context.getResources()
						.getDimension(R.dimen.paint_wallpaper_texture_height),
				true, null);
		return imageView;
	}
}
