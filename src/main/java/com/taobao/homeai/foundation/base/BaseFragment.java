/*
 * Abstract fragment that hands its lifecycle to a ControllerManager. onCreate builds the manager,
 * lets the subclass register its controllers through registerTask, then forwards onCreate. Each
 * later callback is passed on after the super call. Hiding the fragment is reported as a focus
 * change, and onLoad forwards a data-load signal.
 */
package com.taobao.homeai.foundation.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.taobao.homeai.foundation.base.AopConroller.ControllerManager;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment {
    protected ControllerManager mControllerManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is created here before any forwarding, because every other callback uses it
        // without a null check. registerTask runs before the manager's onCreate so that registered
        // controllers are in place when that call is forwarded.
        mControllerManager = new ControllerManager();
        registerTask(mControllerManager);
        mControllerManager.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mControllerManager.onViewCreated(view,savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mControllerManager.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment counts as having no focus, so hidden=true is sent as hasFocus=false
        // and showing the fragment again sends true.
        mControllerManager.onWindowFocusChanged(!hidden);
    }

    /**
     * Subclasses add their controllers here. It is called once per onCreate, before any lifecycle
     * call reaches the manager.
     */
    protected abstract void registerTask(ControllerManager controllerManager);

    /**
     * Not a framework callback: callers invoke it when the page's data should load, and it is
     * forwarded to every registered controller through the manager.
     */
    public void onLoad() {
        mControllerManager.onLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        mControllerManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mControllerManager.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        mControllerManager.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mControllerManager.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mControllerManager.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mControllerManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
