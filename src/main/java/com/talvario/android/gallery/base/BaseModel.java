/*
 * Model part of a screen's model, UI and presenter trio. It keeps the owning activity and gets
 * each activity lifecycle call as an empty hook for subclasses to override.
 */
package com.talvario.android.gallery.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Model of a gallery screen: reads its data from the screen's activity (intent extras).
 */
public class BaseModel implements ActivityLifeCycleCB {

    /**
     * The owning screen, given by the constructor and kept for subclasses to reach.
     */
    protected BaseMvpActivity activity;

    public BaseModel(@NonNull BaseMvpActivity activity) {
        this.activity = activity;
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
