/*
 * Shows a single full-width section title taken from the render data's title field. It makes the
 * item span every column of a staggered grid, then sets tv_title.
 */
package com.talvario.designerrender.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvario.designerrender.R;
import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.common.CommonViewHolder;

public class HomeGoodWorkRender extends BaseRender {

	public HomeGoodWorkRender(final Context context, CommonViewHolder mHolder, RenderData renderData) {
		super(context, mHolder, renderData);

	}

	@Override
	public boolean initializeUI() {
		// Null data or an empty title stops the method before any view is touched.
		if (null == renderData || TextUtils.isEmpty(renderData.title)) {
			return false;
		}
		if (mHolder.getItemView() != null) {
			ViewGroup.LayoutParams layoutParams = mHolder.getItemView().getLayoutParams();
			if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
				((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
			}
		}
		mHolder.setText(R.id.tv_title, renderData.title);
		// Both this path and the early exit return false.
		return false;
	}
}
