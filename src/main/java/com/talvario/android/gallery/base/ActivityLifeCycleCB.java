/*
 * Callback contract through which an activity's lifecycle events and activity results can be
 * passed on to any object that implements it.
 */
package com.talvario.android.gallery.base;

import android.content.Intent;
import android.os.Bundle;

/**
 * 生命周期、ActivityResult下发接口
 */
public interface ActivityLifeCycleCB {
    void onCreate(Bundle savedInstanceState);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
