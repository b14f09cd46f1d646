/*
 * Base ComponentActivity that hands orientation, content-view id and immersive full-screen setup
 * to an HSActivityCommonHandler, and wires a BasePresenter to itself. The constructor creates both
 * collaborators. onCreate configures the handler first and then gives the presenter this activity.
 * onStart forwards to the presenter only while isGetBranchData is true. Both setContentView
 * overloads end in the View version so the handler can tag and keep the root view.
 */
package com.valrinor.talvario.helpers.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.valrinor.talvario.helpers.Iview.IBaseView;
import com.valrinor.talvario.helpers.presenter.BasePresenter;

@SuppressLint("Registered")
public class HSActivity extends ComponentActivity implements IBaseView {

    public HSActivityCommonHandler mActivityHandler;
    public BasePresenter mBasePresenter;
    public Activity currActivity;
    public boolean isGetBranchData = true;

    public HSActivity() {
        this.mActivityHandler = new HSActivityCommonHandler();
        this.mBasePresenter = new BasePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currActivity = this;
        // The two overridable flags are read only here, so subclasses change orientation or
        // full-screen behaviour by overriding them.
        this.mActivityHandler.onCreate(this, savedInstanceState, this.isForceLandscapeMode(), this.isFullScreenModeSupport());
        mBasePresenter.setHandler(this);
        mBasePresenter.setActivity(this);
        this.registListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A subclass that sets isGetBranchData to false before onStart stops the presenter's
        // onStart from running.
        if (isGetBranchData) {
            mBasePresenter.onStart();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflating with no parent means the handler always receives the layout's root view.
        this.setContentView(LayoutInflater.from(this).inflate(layoutResId, null, false));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.mActivityHandler.setContentView(this, view);
    }

    public View getContentView() {
        return this.mActivityHandler.getContentView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the content view's id so that the handler's onCreate reuses it after recreation.
        // setContentView must have run first, because the handler reads the id from its stored
        // view.
        this.mActivityHandler.onSaveInstanceState(outState);
    }

    public final void registListener() {
    }

    @Override
    public Uri getDeepLinkData() {
        // Returns null when the intent has no data. onNewIntent here does not call setIntent, so
        // this keeps returning the first intent's data.
        return getIntent().getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean isForceLandscapeMode() {
        return false;
    }

    public boolean isFullScreenModeSupport() {
        return true;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
