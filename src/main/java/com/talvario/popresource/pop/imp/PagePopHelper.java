/*
 * Connects a page's visibility tracking to the pop manager. trackVisibility registers an observer
 * on the given track, and each visibility change is then passed to PopManager's singleton along
 * with that track and the page name.
 */
package com.talvario.popresource.pop.imp;

import androidx.annotation.NonNull;

import com.talvario.base.features.IVisibilityTrack;
import com.talvario.popresource.pop.PopManager;

/**
 * Package com.talvario.popresource.pop.imp
 * <p>
 * Description: 将页面可见性变化转发给PopManager
 */
public class PagePopHelper {
    public static void trackVisibility(@NonNull IVisibilityTrack track, String pageName) {
        track.addVisibilityTrackObserver(new VisibilityObserver(track, pageName));
    }

    static class VisibilityObserver implements IVisibilityTrack.IVisibilityTrackObserver {
        IVisibilityTrack track;
        public String pageName;

        VisibilityObserver(IVisibilityTrack track, String name) {
            this.track = track;
            this.pageName = name;
        }

        @Override
        public void onVisibilityChanged(boolean isVisible) {
            // The stored track and page name go with every change, so PopManager can tell which
            // page changed.
            PopManager.getInstance().onPageChanged(track, isVisible, pageName);
        }

        @Override
        public void onDestroy() {

        }
    }


}
