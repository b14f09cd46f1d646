/*
 * Backs a horizontal strip of product tag images, with one image URL per position in m_data.
 * getView builds each row in code as a horizontal LinearLayout holding a spacer and a square
 * image. It reuses a recycled row when one is passed in, then starts an asynchronous download of
 * the position's URL into the image.
 */
package com.evrinex.valrinor.controls.colorPicker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrinex.valrinor.util.ImageDownloaderAsyncTask;
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.talvario.android.designer.R;

import java.util.ArrayList;

public class ProductTagAdapter extends BaseAdapter{
	
	public final Context m_context;

	public ArrayList<String> m_data;

	public ProductTagAdapter(Context context, ArrayList<String> data) {
		m_context = context;
		m_data = data;
	}
	
	@Override
	public int getViewTypeCount() {
		// With a single view type, every recycled view has the spacer-then-image shape built in
		// getView.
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
		LinearLayout relative = null;
		ImageView imgSeperator = null;
		ImageView imageView = null;
		if (view == null) {
			
			relative = new LinearLayout(m_context);
			relative.setOrientation(LinearLayout.HORIZONTAL);;
			
			
			imgSeperator = new ImageView(relative.getContext());
			// The spacer has the bar-spacing width and zero height, so it only adds horizontal
			// space before the image.
			LinearLayout.LayoutParams lParamsSep = new LinearLayout.LayoutParams( (int) m_context.getResources().getDimension(R.dimen.product_tag_bar_spacing),
					0);
			imgSeperator.setLayoutParams(lParamsSep);
			
			
			imageView = new ImageView(relative.getContext());
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams( (int) m_context.getResources().getDimension(R.dimen.product_tag_image_dim),
					(int) m_context.getResources().getDimension(R.dimen.product_tag_image_dim));
			imageView.setLayoutParams(lParams);
			
			// The order matters: the recycled branch reads the spacer at child 0 and the image at
			// child 1.
			relative.addView(imgSeperator);
			relative.addView(imageView);
		} else {
			relative = (LinearLayout) view;
			imgSeperator= (ImageView) relative.getChildAt(0);
			imageView = (ImageView) relative.getChildAt(1);
		}

		//reset UI
		imageView.setBackground(null);

		// A position past the end is logged, and the incoming view is returned without starting a
		// download.
		if(position >= m_data.size())
		{
			V1AnalyticsUtils.trackComplexAnalyticsEvent("Error-GetView out of bounds!", "ProductTagAdapter", "Position: " + String.valueOf(position), "Count: " + String.valueOf(getCount()));
			return view;
		}
		
		final String textureUrl = m_data.get(position);
		// m_context must be an Activity for this cast to succeed.
		final ImageDownloaderAsyncTask mTask = new ImageDownloaderAsyncTask((Activity)m_context, "product_tag_" + position, false);
		
		mTask.setImageMethod = 0;
		// Both sides use product_tag_image_dim, matching the square layout params set when the row
		// was built.
		mTask.setParamsAndExecute(
				textureUrl,
				imageView,
				(int)m_context.getResources()
						.getDimension(R.dimen.product_tag_image_dim),
				(int)m_context.getResources()
						.getDimension(R.dimen.product_tag_image_dim),
				true, null);
		return relative;
	}
}
