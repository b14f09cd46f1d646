/*
 * Base fragment for screens whose layout contains a toolbar. Once the view is created, it finds
 * the toolbar by getToolbarResId and installs it as the support action bar of the host. The host
 * must be an AppCompatActivity. It enables up navigation and the title, and tints the title and
 * the navigation icon gray. hideActionBar and showActionBar slide the toolbar vertically with a
 * view animation.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import androidx.appcompat.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.image.util.Utils;

public abstract class ActionBarFragment extends BaseFragment {

    private Toolbar mToolbar;
    private ActionBar mActionBar;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupActionBar(view);
    }

    private void setupActionBar(View rootView) {
        // Subclasses can point this at another toolbar by overriding getToolbarResId.
        mToolbar = (Toolbar) rootView.findViewById(getToolbarResId());
        mToolbar.setTitleTextColor(getResources().getColor(R.color.taopai_pissarro_gray));

        AppCompatActivity appCompatActivity = (AppCompatActivity)getActivity();
        appCompatActivity.setSupportActionBar(mToolbar);
        mActionBar = appCompatActivity.getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(true);
        ViewCompat.setElevation(mToolbar,2);
        Drawable homeIcon = mToolbar.getNavigationIcon() ;
        // The navigation icon may be absent, so it is tinted only when present.
        if (null != homeIcon) {
            homeIcon.setColorFilter(getResources().getColor(R.color.taopai_pissarro_gray), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public ActionBar getActionBar() {
        return mActionBar;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public int getToolbarResId() {
        return R.id.toolbar;
    }

    // 隐藏ActionBar
    public void hideActionBar() {
        // Moves the toolbar up by its own height plus the status bar height, which takes it fully
        // off the top. showActionBar moves it back to 0.
        mToolbar.animate().translationY(-(mToolbar.getHeight() + Utils.getStatusBarHeight(getContext()))).start();
    }

    // 显示ActionBar
    public void showActionBar() {
        mToolbar.animate().translationY(0).start();
    }
}
