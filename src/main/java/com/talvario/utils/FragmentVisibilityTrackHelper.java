/*
 * Tells registered observers when a Fragment becomes visible or invisible, combining lifecycle
 * resume and pause with hide/show changes. The constructor attaches a lifecycle observer that
 * reports resume and pause only while the fragment is not hidden, and the Fragment must forward
 * hide/show through onHiddenChanged. On destroy each observer gets onDestroy, the set is emptied,
 * and the lifecycle observer detaches itself.
 */
package com.talvario.utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.talvario.base.features.IVisibilityTrack;
import com.talvario.log.DesignerLog;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * Fragment 可见性追踪帮助类 <br>
 * onHiddenChanged 需由 Fragment 主动转发<br>
 */
public class FragmentVisibilityTrackHelper {

    public static final String TAG = "FragmentVisibilityTrackHelper";
    private final Fragment fragment;
    /**
     * Because this is a HashSet, adding the same observer twice keeps one copy, and notification
     * order is not defined.
     */
    private final Set<IVisibilityTrack.IVisibilityTrackObserver> observers = new HashSet<>();

    public FragmentVisibilityTrackHelper(@NonNull Fragment fragment) {
        this.fragment = fragment;
        fragment.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
            public void onResume() {
                notifyResume();
            }

            @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
            public void onPause() {
                notifyPause();
            }

            @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                notifyDestroy();
                // Detaching after notifying keeps any later lifecycle event from reaching this
                // helper.
                FragmentVisibilityTrackHelper.this.fragment.getLifecycle().removeObserver(this);
            }
        });
    }

    void notifyDestroy() {
        for (IVisibilityTrack.IVisibilityTrackObserver observer : observers) {
            observer.onDestroy();
        }
        observers.clear();
    }

    void notifyResume() {
        DesignerLog.info(TAG, "onFragmentResume" + fragment.isHidden());
        // A hidden fragment still resumes and pauses with its host; skipping it here leaves
        // onHiddenChanged as the only source of visibility reports for it.
        if (!fragment.isHidden()) {
            for (IVisibilityTrack.IVisibilityTrackObserver observer : observers) {
                observer.onVisibilityChanged(true);
            }
        }
    }

    void notifyPause() {
        DesignerLog.info(TAG, "onFragmentPause:" +  fragment.isHidden());
        if (!fragment.isHidden()) {
            for (IVisibilityTrack.IVisibilityTrackObserver observer : observers) {
                observer.onVisibilityChanged(false);
            }
        }
    }

    /**
     * Reports !hidden to every observer without checking whether the fragment is resumed.
     */
    public void onHiddenChanged(boolean hidden) {
        DesignerLog.info(TAG, "onHiddenChange");
        for (IVisibilityTrack.IVisibilityTrackObserver observer : observers) {
            observer.onVisibilityChanged(!hidden);
        }
    }

    public void addObserver2(IVisibilityTrack.IVisibilityTrackObserver observer) {
        observers.add(observer);
    }

    public void removeObserver2(IVisibilityTrack.IVisibilityTrackObserver observer) {
        observers.remove(observer);
    }

}
