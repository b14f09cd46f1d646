package com.talvario.designercontributionbase.base;

import android.content.Intent;
import android.os.Bundle;

/**
 * Joins a screen's model and UI; BaseMvpActivity hands it each lifecycle call after the UI.
 */
public class BasePresenter<U extends BaseUI, M extends BaseModel> {

    protected BaseMvpActivity activity;
    private final U ui;
    private final M model;

    public BasePresenter(BaseMvpActivity activity, U ui, M model) {
        this.activity = activity;
        this.ui = ui;
        this.model = model;
    }

    public U getUI() {
        return ui;
    }

    protected U getUi() {
        return ui;
    }

    protected M getModel() {
        return model;
    }

    /**
     * Runs first in onCreate; a presenter sets itself up here.
     */
    public void onInit() {
    }

    public void onCreate(Bundle savedInstanceState) {
        onInit();
    }

    public void onStart() {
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
