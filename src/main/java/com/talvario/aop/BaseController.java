package com.talvario.aop;

import android.os.Bundle;
import android.view.View;

/**
 * A piece of page behaviour that follows its host's lifecycle through ControllerManager. Every
 * callback does nothing here; a controller overrides the ones it needs.
 */
public abstract class BaseController {

    /**
     * The host activity or fragment.
     */
    protected Object mContext;

    public BaseController(Object context) {
        this.mContext = context;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onLoad() {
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

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }
}
