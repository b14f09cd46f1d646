/*
 * Keeps an ordered list of BaseController objects and passes each lifecycle callback it receives
 * to every registered controller, in registration order. BaseActivity and BaseFragment each create
 * one manager per instance. They register controllers in their onCreate and forward their own
 * lifecycle calls to it. onDestroy forwards the call and then empties the list, so later forwards
 * reach no controller until new ones are registered.
 */
package com.talvario.aop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.ArrayList;

public class ControllerManager {

    /**
     * Duplicates are allowed: registering the same controller twice makes it receive every
     * callback twice.
     */
    private ArrayList<BaseController> controllerList = new ArrayList<>();

    public ControllerManager() { }

    public void register(BaseController task) {
        // Appends to the end, so this controller runs after all earlier registrations for every
        // callback.
        controllerList.add(task);
    }

    public void unregisterAll() {
        controllerList.clear();
    }


    public void onCreate(Bundle savedInstanceState) {
        // The index loop reads size() on each pass, so a controller registered while dispatch is
        // running is also called in this same pass.
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onCreate(savedInstanceState);
        }
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onActivityCreated(savedInstanceState);
        }
    }

    /**
     * Only BaseFragment forwards this call. An activity owner never triggers it.
     */
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onViewCreated(view, savedInstanceState);
        }
    }

    /**
     * Reached only through BaseFragment.onLoad, which is not a framework override.
     */
    public void onLoad() {
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onLoad();
        }
    }

    public void onResume() {
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onResume();
        }
    }


    public void onPause() {
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onPause();
        }
    }


    public void onStart() {
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onStart();
        }
    }


    public void onStop() {
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onStop();
        }
    }


    /**
     * Each controller is notified first, and then the list is cleared. This releases the
     * controllers, which hold their owner as mContext, together with the owner.
     */
    public void onDestroy() {
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onDestroy();
        }
        unregisterAll();
    }

    /**
     * The same request code and arrays are passed to every controller, so each controller sees
     * every result, not only the ones for its own requests.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * For fragment owners this also carries the hidden state: onHiddenChanged(true) arrives here
     * as hasFocus false.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Fragment-only visibility callback. UTController reports a page leave from it.
     */
    public void onSupportInvisible() {
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onSupportInvisible();
        }
    }

    public void onSupportVisible() {
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onSupportVisible();
        }
    }
}
