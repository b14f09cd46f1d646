package com.taobao.taopai.stage;

import android.support.annotation.Nullable;

import com.taobao.taopai.business.beautysticker.json.FilterData1;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;

/**
 * An element to filter the final frame in the color space. (just like photoshop filters)
 * <p>
 */
public class ColorFilterElement extends JElement {

	public boolean enabled = true;

	FilterRes1 filter;

	/**
	 * Returns the res of the first filter data entry only. It is null when there is no filter, the
	 * data array is null or empty, or the first entry is null.
	 */
	@Nullable
	public String getColorPalettePath() {
		String path = null;
		if (null != filter) {
			FilterData1[] fd = filter.getFilterData();
			if (null != fd && 0 != fd.length) {
				FilterData1 data = fd[0];
				if (null != data) {
					path = data.getRes();
				}
			}
		}
		return path;
	}
}
