package com.ali.user.mobile.ui.widget;

import android.view.View;

/** Stand-in for the sign-in SDK's MenuItemOnClickListener: closes the bottom menu, then runs onClickMenuItem. */
public abstract class MenuItemOnClickListener implements View.OnClickListener {
    private final BottomMenuFragment bottomMenuFragment;
    private final MenuItem menuItem;

    public MenuItemOnClickListener(BottomMenuFragment bottomMenuFragment, MenuItem menuItem) {
        this.bottomMenuFragment = bottomMenuFragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        if (bottomMenuFragment != null && bottomMenuFragment.isAdded()) {
            bottomMenuFragment.dismissAllowingStateLoss();
        }
        onClickMenuItem(v, menuItem);
    }

    public abstract void onClickMenuItem(View v, MenuItem menuItem);
}
