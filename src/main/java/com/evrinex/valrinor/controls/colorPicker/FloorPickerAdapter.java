/*
 * Binds one vendor's flooring list to rows of an Android list or grid, each row a texture image
 * over an optional name label. getCount takes the row count from m_flooringList. getView reads the
 * title, link URL and texture URL for a row from three lists at the same index. Named rows show
 * their label, and a non-empty URL makes that label a link that is tracked and opened. The texture
 * is then loaded into the row's image asynchronously.
 */
package com.evrinex.valrinor.controls.colorPicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrinex.valrinor.util.ImageDownloaderAsyncTask;
import com.evrinex.valrinor.util.Utils;
import com.evrinex.valrinor.util.parsedObjects.FlooringParser;
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.talvario.android.designer.R;

public class FloorPickerAdapter extends BaseAdapter{
	
	public final Context m_context;
	public final ColorPickerDialog m_ColorPickerDialog;

	/**
	 * Its m_flooringList, m_titleList and m_flooringUrls are read with the same position in
	 * getView, so their entries must line up by index.
	 */
	public FlooringParser.F_Vendor m_data;

	public FloorPickerAdapter(Context context, ColorPickerDialog colorPickerDialog, FlooringParser.F_Vendor data) {
		m_context = context;
		m_data = data;
		m_ColorPickerDialog = colorPickerDialog;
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
		return m_data.m_flooringList.size();
	}

	@Override
	public FlooringParser.F_Vendor getItem(int position) {
		// Every position returns the whole vendor, not a per-row item.
		return m_data;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, final ViewGroup parent) {
		RelativeLayout relative = null;
		ImageView flooringImage = null;
		TextView flooringName = null;
		if (view == null) {
			relative = (RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.flooring_with_name_item, null);
			flooringImage = (ImageView) relative.findViewById(R.id.flooringImage);
			flooringName = (TextView) relative.findViewById(R.id.flooringName);
		} else {
			relative = (RelativeLayout) view;
			// This recycled branch relies on the layout's child order: image at index 0, name
			// label at index 1.
			flooringImage = (ImageView) relative.getChildAt(0);
			flooringName = (TextView) relative.getChildAt(1);
		}

		// reset UI
		flooringImage.setBackground(null);
		// Rows are recycled, so the previous row's image, styling and visibility are cleared
		// before this row is bound.
		flooringImage.setImageResource(R.drawable.logo_icon_home);
		flooringImage.setScaleType(ScaleType.CENTER_INSIDE);
		flooringName.setBackgroundColor(Color.WHITE);
		flooringName.setTextColor(Color.BLACK);
		flooringName.setGravity(Gravity.CENTER);
		flooringName.setVisibility(View.GONE);

		// Clears a link listener left over from a recycled row whose URL was non-empty.
		flooringName.setOnClickListener(null);
		

		if(position >= m_data.m_flooringList.size())
		{
		    try
		    {
    			V1AnalyticsUtils.trackComplexAnalyticsEvent("Error-GetView out of bounds!", "FloorPickerAdapter", "Position: " + String.valueOf(position), "Count: " + String.valueOf(getCount()));
    			// Returns the view it was handed, unchanged. If tracking throws, the trace is
    			// printed and binding continues below.
    			return view;
		    }
		    catch(Exception e)
		    {
		        e.printStackTrace();
		    }
		}
		
		// setup UI
		if (!"".equals(FloorPickerAdapter.this.m_data.m_titleList.get(position))) {
			// The label stays GONE unless this row's title is non-empty.
			flooringName.setVisibility(View.VISIBLE);
		}
		final String flooringUrl = FloorPickerAdapter.this.m_data.m_flooringUrls.get(position);
		if (!"".equals(flooringUrl)) {
			flooringName.setTextColor(m_context.getResources().getColor(R.color.C3a80a3));
			flooringName.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Blocks repeat taps on this label; a later setOnClickListener on the same
					// view makes it clickable again.
					v.setClickable(false);
			    	V1AnalyticsUtils.trackAnalyticsEventWithCategory("flooring brand visit", "visit_url", flooringUrl);
					Utils.h5View(v.getContext(), flooringUrl);
				}
			});
		}
		flooringName.setText(FloorPickerAdapter.this.m_data.m_titleList.get(position));
		final String textureUrl = FloorPickerAdapter.this.m_data.m_flooringList.get(position);
		// m_context must be an Activity or this cast throws ClassCastException; the key is per
		// row, for example "floor_3" for position 3.
		final ImageDownloaderAsyncTask mTask = new ImageDownloaderAsyncTask((Activity)m_context, "floor_" + position, false);
		mTask.setImageMethod = 0;
		// The dimension floats are truncated to int pixel sizes.
		mTask.setParamsAndExecute(
				textureUrl,
				flooringImage,
				(int)m_context.getResources()
						.getDimension(R.dimen.paint_wallpaper_texture_width),
				(int)m_context.getResources()
						.getDimension(R.dimen.paint_wallpaper_texture_height),
				true, null);
		return relative;
	}
}
