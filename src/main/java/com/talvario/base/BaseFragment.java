/*
 * Base for fragments that gives each instance its own ControllerManager and forwards lifecycle,
 * visibility, hidden-state and permission callbacks to it after the superclass handles them.
 * onCreate registers a UTController first, then the subclass controllers added in registerTask,
 * and only then dispatches onCreate. Visibility changes from SupportFragment drive the
 * UTController page tracking. Subclasses must supply getPageName and getEventName.
 */
package com.talvario.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.talvario.aop.ControllerManager;
import com.talvario.aop.controllers.UTController;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment {

    /**
     * Created in onCreate. The forwarding overrides below assume it is already set.
     */
    protected ControllerManager mControllerManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mControllerManager = new ControllerManager();
        UTController utController = new UTController(this);
        mControllerManager.register(utController);
        registerTask(mControllerManager);
        mControllerManager.onCreate(savedInstanceState);
    }

    /**
     * Subclass hook. Controllers added here receive every callback after UTController.
     */
    protected void registerTask(ControllerManager tasks) {
    }

    /**
     * Returning null or an empty string turns off page tracking for this fragment.
     */
    public abstract String getPageName();


    public abstract String getEventName();


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // UTController reports the page leave from this callback.
        mControllerManager.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        mControllerManager.onSupportVisible();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mControllerManager.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mControllerManager.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden state is sent as a focus change: hidden true becomes
        // onWindowFocusChanged(false), so controllers can handle activities and fragments through
        // one callback.
        mControllerManager.onWindowFocusChanged(!hidden);
    }

    /**
     * Not an override. It runs only when a subclass or caller invokes it, and it sends onLoad to
     * every controller.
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
        mControllerManager.unregisterAll();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mControllerManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
