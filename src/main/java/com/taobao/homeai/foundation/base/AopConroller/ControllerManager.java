/*
 * Forwards host lifecycle callbacks to a list of registered BaseController objects. The host calls
 * register for each controller and then passes each of its own lifecycle events to the matching
 * method here. Each method walks the list by index and invokes the same callback on every
 * controller, in registration order. onDestroy calls every controller's onDestroy first and then
 * clears the list, so the manager holds no controllers after destruction.
 */
package com.taobao.homeai.foundation.base.AopConroller;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.ArrayList;

/***
 * 由Activity管理一组Controller的生命周期
 *
 */
public class ControllerManager {
    /**
     * Registration order is dispatch order for every callback. Duplicates are kept, so a
     * controller registered twice receives each callback twice.
     */
    private ArrayList<BaseController> controllerList = new ArrayList<>();

    /***
     * 向Activity注册一个Task，由ControllerManager安排生命周期流程，用完以后记得unregisterAll
     * @param task
     */
    public void register(BaseController task) {
        // Nothing is checked here. A null entry makes every later dispatch throw
        // NullPointerException at that index, and controllers after it are not reached.
        controllerList.add(task);
    }

    public void unregisterAll() {
        controllerList.clear();
    }

    public void onCreate(Bundle savedInstanceState) {
        // size() is reread on each pass, so a controller registered during dispatch is also called
        // in the same pass. An empty list makes every dispatch a no-op.
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onCreate(savedInstanceState);
        }
    }



    public void onActivityCreated(@Nullable Bundle savedInstanceState){
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onActivityCreated(savedInstanceState);
        }
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onViewCreated(view ,savedInstanceState);
        }
    }

    public void onDestroyView() {
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onDestroyView();
        }
    }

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

    public void onDestroy() {
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onDestroy();
        }
        // Clearing after the loop lets every controller see onDestroy first. Reusing this manager
        // afterwards needs fresh register calls.
        unregisterAll();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus){
        for (int i = 0; i < controllerList.size(); i++) {
            BaseController task = controllerList.get(i);
            task.onWindowFocusChanged(hasFocus);
        }
    }
}
