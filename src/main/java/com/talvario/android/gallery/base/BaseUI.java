/*
 * UI part of a screen. It holds the activity and its presenter, offers empty lifecycle hooks, and
 * shows short toasts.
 */
package com.talvario.android.gallery.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

/**
 * View side of a gallery screen: looks up the activity's views in onCreate and shows what the
 * presenter gives it.
 */
public class BaseUI<P extends BasePresenter> implements ActivityLifeCycleCB {

    protected BaseMvpActivity activity;

    /**
     * Null until setPresenter; the activity sets it in onCreate before forwarding any lifecycle
     * call to this UI.
     */
    protected P presenter;

    public BaseUI(@NonNull BaseMvpActivity activity) {
        this.activity = activity;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    public void showToast(String msg) {
        // Uses the activity as the context and a short duration; call it from the main thread,
        // since Toast needs a looper.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
