/*
 * Turns AppBarLayout scroll offsets into a two-state toolbar switch and calls onSwitch only when
 * that state flips. The switch turns on once the remaining scroll range, minus an optional
 * reserved distance, is within switchDistance.
 */
package com.valrinor.hsdesign.interf;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Description: OnToolbarSwitchListener
 */
abstract public class OnToolbarSwitchListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Part of the scroll range left out of the remaining-distance check; the one-argument
     * constructor sets it to 0.
     */
    public int totalScrollRangeDistance;
    public int switchDistance;
    public boolean toolbarSwitch;

    public OnToolbarSwitchListener(int switchDistance) {
        this(switchDistance, 0);
    }

    public OnToolbarSwitchListener(int switchDistance, int totalScrollRangeDistance) {
        this.switchDistance = switchDistance;
        this.totalScrollRangeDistance = totalScrollRangeDistance;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Example: range 300, reserved 0, switchDistance 50; offset -260 leaves 40 and switches
        // on, while offset -200 leaves 100 and switches off.
        if (appBarLayout.getTotalScrollRange() - totalScrollRangeDistance - Math.abs(verticalOffset) <= switchDistance) {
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

    public abstract void onSwitch(boolean isSwitch);
}
