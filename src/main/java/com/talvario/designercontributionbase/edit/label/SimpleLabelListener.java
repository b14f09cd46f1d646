/*
 * Implements both the label event callbacks and the rotate callback with empty bodies. A subclass
 * overrides only the callbacks it needs, and onRotate returns false unless overridden.
 */
package com.talvario.designercontributionbase.edit.label;

import android.view.View;

public class SimpleLabelListener implements ILabelEventListener,
	LabelRotateListener{

	@Override
	public void onLabelClick(View v, LabelData labelData) {

	}

	@Override
	public void onLabelRemoved(LabelData labelData) {

	}

	@Override
	public void onLabelUpdated(LabelData labelData) {

	}

	@Override
	public boolean onRotate(int x, int y) {
		return false;
	}
}
