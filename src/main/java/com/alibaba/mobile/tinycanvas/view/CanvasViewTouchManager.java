/*
 * Keeps one dispatcher per root view so that several touch listeners can share that root.
 * bindTouchEvent takes the given view's grandparent as the root, creates or reuses a
 * RootViewTouchListener for it, installs that dispatcher as the root's OnTouchListener and
 * registers the caller's listener in it. unbindTouchEvent removes the listener again and forgets
 * the dispatcher once it is empty. On each touch the dispatcher offers the event to its listeners
 * from the end of the sorted list toward the start, stops at the first one that consumes it, and
 * always lets the root view handle the event itself as well.
 */
package com.alibaba.mobile.tinycanvas.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.mobile.tinycanvas.util.TinyCanvasUtil;
import com.alibaba.mobile.tinycanvas.util.TinyLogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Manager of touch event under tiny canvas view.
 * <br/>
 * CanvasViewTouchManager 管理底纹 view 区域下的 touch 事件对象，具备如下特性：
 * <ul>
 *     <li>
 *         支持在特定 view 上绑定 touch 事件监听器列表
 *     </li>
 *     <li>
 *         为每个绑定 touch 事件的 view 安装 touchListener 分发器，实现在其上可动态控制 touch 事件订阅列表
 *     </li>
 * </ul>
 */
public class CanvasViewTouchManager {
    /**
     * Single shared instance, created on the first getInstance call; the method is synchronized so
     * two threads cannot each create one.
     */
    private static CanvasViewTouchManager instance;


    private CanvasViewTouchManager() {
        // Each root view gets at most one dispatcher in this map.
        rootListeners = new HashMap<>();
    }

    public static synchronized CanvasViewTouchManager getInstance() {
        if (instance == null) {
            instance = new CanvasViewTouchManager();
        }
        return instance;
    }

    /**
     * 动态绑定 touch 事件监听器
     */
    public boolean bindTouchEvent(View view, final View.OnTouchListener listener, boolean debug) {
        // The root is the view's grandparent; when debug is true no root is looked up, so the null
        // check below logs and returns false without binding anything.
        View rootView;
        try {
            if (debug) {
                rootView = null;
            } else {
                rootView = TinyCanvasUtil.getGrandParentView(view);
            }
            if (rootView == null) {
                TinyLogUtils.logInfoWithTag("Canvas:Tiny", "bindTouchEvent fail:find rootView null");
                return false;
            }
            if (!debug) {
                findChildIndex(view, (ViewGroup) rootView);
            }
            RootViewTouchListener rootViewListener;
            // Reusing the dispatcher keeps one per root, because installing a second one with
            // setOnTouchListener would replace the first and drop every listener registered in it.
            if (rootListeners.containsKey(rootView)) {
                rootViewListener = rootListeners.get(rootView);
            } else {
                rootViewListener = new RootViewTouchListener(rootView);
                rootListeners.put(rootView, rootViewListener);
                rootView.setOnTouchListener(rootViewListener);
            }
            // Priority is always -1 here, so all entries tie; Collections.sort is stable, so they
            // keep insertion order and the most recently bound view is tried first on touch.
            rootViewListener.addListener(view, listener, -1);
        } catch (Exception e) {
            TinyLogUtils.logErrorWithThrowable("Canvas:Tiny", e);
        }
        return true;
    }

    /**
     * 动态解绑定 touch 事件监听器
     */
    public void unbindTouchEvent(View view) {
        Set<View> rootViews = rootListeners.keySet();
        // The grandparent is recomputed for every key; at most one root matches and the loop stops
        // there.
        for (View rootView : rootViews) {
            if (rootView == TinyCanvasUtil.getGrandParentView(view)) {
                final RootViewTouchListener rootViewListener = rootListeners.get(rootView);
                rootViewListener.removeListener(view);
                // Dropping the empty entry means the next bind for this root builds and installs a
                // fresh dispatcher.
                if (!rootViewListener.hasListeners()) {
                    rootListeners.remove(rootView);
                }
                break;
            }
        }
    }

    /**
     * 查找触屏事件监听器挂在视图里位于 root view 里的位置(下标值)
     */
    private int findChildIndex(View view, ViewGroup rootView) {
        // A null root falls back to the view's grandparent; -1 is returned when there is none, or
        // when the view's parent is not a direct child of the root.
        if (rootView == null) {
            rootView = (ViewGroup) TinyCanvasUtil.getGrandParentView(view);
        }
        if (rootView == null) {
            return -1;
        }
        View weexView = TinyCanvasUtil.getParentView(view);

        int cValue = -1;
        for (int i = 0; i < rootView.getChildCount(); i++) {
            if (rootView.getChildAt(i) == weexView) {
                cValue = i;
                break;
            }
        }
        return cValue;
    }

    /**
     * 封装了 touch 监听事件及其优先级，便于集合里排序
     */
    public class ViewTouchListenerWrap implements Comparable<ViewTouchListenerWrap> {
        public int priority;
        public View.OnTouchListener listener;
        public View view;

        @Override
        public int compareTo(ViewTouchListenerWrap rightTouchListener) {
            // A null argument sorts before any wrapper.
            if (rightTouchListener == null) {
                return 1;
            }

            int rightValue = rightTouchListener.priority;

            // Orders wrappers by ascending priority, and equal priorities compare as equal.
            if (this.priority > rightValue) {
                return 1;
            } else if (this.priority < rightValue) {
                return -1;
            } else {
                return 0;
            }

        }
    }

    /**
     * 底纹 root view 里运行时动态绑定 touch 事件的代理分发器
     */
    public class RootViewTouchListener implements View.OnTouchListener {

        private View rootView;
        /**
         * Kept sorted by ascending priority after every add.
         */
        private List<ViewTouchListenerWrap> wrappers;

        public RootViewTouchListener(View rootView) {
            this.rootView = rootView;
            wrappers = new ArrayList<>();
        }

        public boolean hasListeners() {
            return wrappers.size() > 0;
        }

        public void addListener(View target, View.OnTouchListener listener, int priority) {
            ViewTouchListenerWrap wrap = null;
            boolean isFound = false;
            // A view that is already present is updated in place, so one view never holds two
            // entries.
            for (int i = 0; i < wrappers.size(); i++) {
                wrap = wrappers.get(i);
                if (wrap.view == target) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                wrap = new ViewTouchListenerWrap();
                wrappers.add(wrap);
            }

            wrap.view = target;
            wrap.listener = listener;
            wrap.priority = priority;
            if (wrappers.size() > 0) {
                Collections.sort(wrappers);
            }
        }

        public void removeListener(View target) {
            ViewTouchListenerWrap wrap = null;
            // Matches by view identity and removes only the first match; an unknown view is
            // ignored.
            for (int i = 0; i < wrappers.size(); i++) {
                wrap = wrappers.get(i);
                if (wrap.view == target) {
                    wrappers.remove(wrap);
                    break;
                }
            }
        }

        /**
         * 遍历先前动态绑定的 touch listener 集合，依迭代并依次校验，找到首个执行匹配的 touch Listener
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Views without a parent, non-group views and empty groups skip the listeners and
            // handle the event themselves.
            if (v.getParent() == null || !(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() == 0) {
                return v.onTouchEvent(event);
            }

            // 非底纹 root view 直接消化事件
            if (v != rootView) {
                return v.onTouchEvent(event);
            }

            // 执行逆向迭代，优先将 touch 监听器集合的消息丢给 root view 宿主
            for (int i = wrappers.size() - 1; i >= 0; i--) {
                ViewTouchListenerWrap wrap = wrappers.get(i);
                if (wrap.listener.onTouch(v, event)) {
                    v.onTouchEvent(event);
                    return true;
                }
            }
            return v.onTouchEvent(event);
        }
    }


    /**
     * Maps each root view to the dispatcher installed on it; bindTouchEvent adds entries and
     * unbindTouchEvent removes them once they are empty.
     */
    private Map<View, RootViewTouchListener> rootListeners;


}
