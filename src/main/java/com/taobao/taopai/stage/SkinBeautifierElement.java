/*
 * Holds skin whitening and smoothing strengths in an initialized AMBeautyData, converting
 * BeautyData values by dividing by 100, so 80 becomes 0.8; a null argument leaves them unchanged.
 */
package com.taobao.taopai.stage;

import android.support.annotation.Nullable;

import com.taobao.android.alimedia.item.AMBeautyData;
import com.taobao.taopai.beautysdk.BeautyData;

/**
 * A element to beautifier skins.
 * <p>
 */

public class SkinBeautifierElement extends JElement {

	public boolean enabled = true;

	public final AMBeautyData beautyData;

	public SkinBeautifierElement() {
		beautyData = new AMBeautyData();
		beautyData.init();
	}

	public void setBeautyData(@Nullable BeautyData data) {
		if (null != data) {
			beautyData.skinBeauty = data.getSkinWhitening() / 100f;
			beautyData.grindingSkin = data.getSmoothSkin() / 100f;
		}
	}
}
