package com.talvario.designercontributionbase.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * View side of a screen built by BaseMvpActivity: finds the activity's views and shows what the
 * presenter gives it. The presenter is bound before onCreate.
 */
public class BaseUI<P extends BasePresenter> {

    protected BaseMvpActivity activity;
    private P presenter;

    public BaseUI(BaseMvpActivity activity) {
        this.activity = activity;
    }

    public void bindPresenter(P presenter) {
        this.presenter = presenter;
    }

    public P getPresenter() {
        return presenter;
    }

    public void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Runs when the screen starts, after onCreate has found the views.
     */
    public void onUiReady() {
    }

    public void onStart() {
        onUiReady();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
