/**
 * Stand-in for the pissarro image SDK's panel with tool bar.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.taobao.android.pissarro.R;

/** A panel with the screen's tool bar (its "toolbar" view) as the activity's action bar, which slides away while drawing. */
public abstract class ActionBarFragment extends BaseFragment {

    private Toolbar toolbar;
    private ActionBar actionBar;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    public void hideActionBar() {
        toolbar.animate().translationY(-toolbar.getHeight()).start();
    }

    public void showActionBar() {
        toolbar.animate().translationY(0).start();
    }
}
