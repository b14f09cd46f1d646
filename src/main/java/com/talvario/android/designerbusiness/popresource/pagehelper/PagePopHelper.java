/*
 * Reports a pop's page visibility to the DialogResourceManager singleton, tagged with its popId,
 * from two sources. bindTrack hangs a TrackPopObserver on an IVisibilityTrack and forwards each
 * visibility change with the track as the page object. bindActivity adds an ActivityPopObserver to
 * an activity lifecycle, which reports visible on ON_START and hidden on ON_STOP with the resolved
 * Activity, and removes itself on ON_DESTROY.
 */
package com.talvario.android.designerbusiness.popresource.pagehelper;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.talvario.android.designerbusiness.popresource.DialogResourceManager;
import com.talvario.base.features.IVisibilityTrack;

public class PagePopHelper {

    /**
     * The observer stays registered on the track; its onDestroy does nothing, so nothing here
     * removes it.
     */
    public static void bindTrack(@NonNull IVisibilityTrack track, String popId ) {
        TrackPopObserver trackPopObserver = new TrackPopObserver(track,popId);
        track.addVisibilityTrackObserver(trackPopObserver);
    }

    public static void bindActivity(@NonNull ComponentActivity activity,String popId) {

        Lifecycle lifecycle = activity.getLifecycle();
        // A destroyed lifecycle will send no further events, so binding stops here and no observer
        // is added.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        lifecycle.addObserver(new ActivityPopObserver(activity,popId));

    }

    /**
     * Holds the owner until ON_DESTROY so each start and stop can resolve an Activity to report
     * with.
     */
    static class ActivityPopObserver implements LifecycleObserver {
        private LifecycleOwner owner;
        private final String popId;

        private ActivityPopObserver(LifecycleOwner owner, String popId) {
            this.owner = owner;
            this.popId = popId;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        void onCreate() {

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onStart() {
            // The Activity is the owner itself or a Fragment's host; any other owner, or a
            // Fragment whose getActivity returns null, reports a null Activity.
            Activity activity = null ;
            if (owner instanceof  Activity) {
                activity = (Activity) owner;
            } else if (owner instanceof Fragment) {
                Fragment fragment =   (Fragment)owner;
                activity = fragment.getActivity();
            }
            DialogResourceManager.getInstance().onVisibilityChanged(activity, true,popId);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume() {

        }
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        void onPause() {

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onStop() {
            Activity activity = null ;
            if (owner instanceof  Activity) {
                activity = (Activity) owner;
            } else if (owner instanceof Fragment) {
                Fragment fragment =   (Fragment)owner;
                activity = fragment.getActivity();
            }
            DialogResourceManager.getInstance().onVisibilityChanged(activity, false,popId);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy() {
            // Removing itself and dropping the owner reference ends all reports and lets the
            // activity be collected.
            owner.getLifecycle().removeObserver(this);
            owner = null ;
        }
    }


    static class TrackPopObserver implements IVisibilityTrack.IVisibilityTrackObserver {

        IVisibilityTrack track;
        public String popId;

        TrackPopObserver(IVisibilityTrack track, String popId) {
            this.track = track;
            this.popId= popId;
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            DialogResourceManager.getInstance().onVisibilityChanged(track, visible,popId);
        }

        @Override
        public void onDestroy() {


        }


    }

}
