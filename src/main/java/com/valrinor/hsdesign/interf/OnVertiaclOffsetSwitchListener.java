/*
 * Reports a two-state switch from AppBarLayout offsets: onSwitch(true) once the absolute offset
 * reaches mVerticalOffset and onSwitch(false) when it drops below, each only on a change.
 */
package com.valrinor.hsdesign.interf;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Description: OnVertiaclOffsetSwitchListener
 */
abstract public class OnVertiaclOffsetSwitchListener implements AppBarLayout.OnOffsetChangedListener {

    public int mVerticalOffset;
    public boolean toolbarSwitch;

    public OnVertiaclOffsetSwitchListener(int verticalOffset) {
        mVerticalOffset = verticalOffset;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout offsets are zero or negative while collapsing, hence abs; with a threshold
        // of 100, -120 switches on and -80 switches off.
        if (Math.abs(verticalOffset) >= mVerticalOffset) {
            if (!toolbarSwitch) {
                toolbarSwitch = true;
                onSwitch(true);
            }
        } else {
            if (toolbarSwitch) {
                toolbarSwitch = false;
                onSwitch(false);
            }
        }

    }

    public boolean isToolbarSwitch() {
        return toolbarSwitch;
    }

    abstract public void onSwitch(boolean isSwitch);
}
