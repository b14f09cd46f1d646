package com.talvario.android.contribution.ui;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator that moves, adds and removes items as usual but does not cross-fade an item
 * whose content changed, so an image does not blink when its item is updated.
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
