/*
 * Presenter part of a screen. It holds the activity, the UI and the model, and offers empty
 * lifecycle hooks for subclasses to override.
 */
package com.talvario.android.gallery.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Presenter of a gallery screen: joins its model and its UI; gets the activity's lifecycle after
 * the UI does.
 */
public class BasePresenter<U extends BaseUI, M extends BaseModel> implements ActivityLifeCycleCB {

    protected BaseMvpActivity activity;

    private final U ui;

    private final M model;

    /**
     * The UI and model may be null, because the activity's factories may return null. Subclasses
     * must check them before use.
     */
    public BasePresenter(@NonNull BaseMvpActivity activity, @Nullable U ui, @Nullable M model) {
        this.activity = activity;
        this.ui = ui;
        this.model = model;
    }

    /**
     * Public route to the UI for other classes; subclasses also have the protected getUi, which
     * returns the same reference.
     */
    public U getUI() {
        return ui;
    }

    protected U getUi() {
        return ui;
    }

    protected M getModel() {
        return model;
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
