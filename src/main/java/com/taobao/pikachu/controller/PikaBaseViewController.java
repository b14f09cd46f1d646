/*
 * Controllers form a tree: each one registers with its parent while being constructed. Start,
 * resume, pause, stop and destroy each set the state, recurse into every child and then notify the
 * lifecycle listeners. On destroy, a nav bean of type "ac" with a non-empty u triggers a local
 * broadcast carrying a JSON result. setState and handleClick are empty hooks for subclasses.
 */
package com.taobao.pikachu.controller;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.taobao.pikachu.nav.PikaNavBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PikaBaseViewController implements View.OnClickListener {

    /**
     * State codes passed to setState by the lifecycle methods; the base setState ignores them.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_RESUME = 1;
    public static final int STATE_STOP = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_DESTORY = 4;
    public static final int STATE_START = 5;
    protected PikaBaseViewController parent;
    /**
     * Filled by addChild when a child's constructor runs; lifecycle calls reach children in
     * insertion order.
     */
    protected List<PikaBaseViewController> children = new ArrayList<>();
    protected Activity activity;
    protected PikaNavBean navBean;
    protected View view;
    /**
     * Text set by setResult and sent as "data" in the destroy broadcast.
     */
    private String result;

    /**
     * A HashSet keeps each listener once, but notification order is not defined.
     */
    private Set<IViewControllerLifeCycle> lifeCycles = new HashSet<>();

    public PikaBaseViewController(PikaBaseViewController parent,
                                  Activity activity, PikaNavBean navBean, View view) {
        this.parent = parent;
        this.activity = activity;
        this.navBean = navBean;
        this.view = view;

        // Runs inside the base constructor, so the parent's addChild sees this object before any
        // subclass constructor body or field initializer has run.
        initialize();
    }

    private void initialize() {
        // navBean is dereferenced here, so a null navBean throws NullPointerException during
        // construction.
        validateName(navBean.d);
        if (parent != null) {
            parent.addChild(this);
        }
    }

    public void addChild(PikaBaseViewController child) {
        children.add(child);
    }

    public PikaNavBean getNavBean() {
        return this.navBean;
    }

    public String getResult() {
        return result;
    }

    public void destroy() {

        // Broadcast only when t equals "ac" and u is non-empty; u becomes the Intent action.
        if (navBean != null && !TextUtils.isEmpty(navBean.t)
                && "ac".equals(navBean.t) && !TextUtils.isEmpty(navBean.u)) {
            Intent intent = new Intent(navBean.u);
            JSONObject object = new JSONObject();
            // Both branches report "success"; with result "abc" the payload is
            // {"ret":"success","data":"abc","seqId":v}, and with no result data is "".
            if (getResult() != null) {
                // 成功返回
                object.put("ret", "success");
                object.put("data", getResult());
            } else {
                //取消返回
                object.put("ret", "success");
                object.put("data", "");
            }
            //请求唯一标识
            object.put("seqId", navBean.v);
            //向主反馈数据
            intent.putExtra("result", object.toJSONString());
            // LocalBroadcastManager delivers only to receivers registered in this app process.
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(intent);
        }

        // Each controller sends its own broadcast before its children, so a parent's result is
        // broadcast before its children's.
        setState(STATE_DESTORY);

        for (PikaBaseViewController child : children) {
            child.destroy();
        }

        for (IViewControllerLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onDestroy();
        }
        // Cleared so a repeated destroy, or later lifecycle calls, notify no listener.
        lifeCycles.clear();
    }

    public void pause() {
        setState(STATE_PAUSE);
        for (PikaBaseViewController child : children) {
            child.pause();
        }

        for (IViewControllerLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onPause();
        }
    }

    public void resume() {
        setState(STATE_RESUME);
        for (PikaBaseViewController child : children) {
            child.resume();
        }

        for (IViewControllerLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onResume();
        }
    }

    public void start() {
        setState(STATE_START);
        for (PikaBaseViewController child : children) {
            child.start();
        }

        for (IViewControllerLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onStart();
        }
    }

    public void stop() {
        setState(STATE_STOP);
        for (PikaBaseViewController child : children) {
            child.stop();
        }

        for (IViewControllerLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onStop();
        }
    }

    /**
     * No-op hook; subclasses override it to react to the state codes above.
     */
    public void setState(int state) {
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        handleClick(view);
    }

    /**
     * No-op hook reached through onClick; subclasses override it for click handling.
     */
    protected void handleClick(View view) {
    }

    public void validateName(String seId) {
        TextUtils.isEmpty(seId);
    }

    /**
     * Listener notified after a controller and its children have changed state.
     */
    public interface IViewControllerLifeCycle {
        void onDestroy();

        void onPause();

        void onResume();

        void onStart();

        void onStop();
    }
}
