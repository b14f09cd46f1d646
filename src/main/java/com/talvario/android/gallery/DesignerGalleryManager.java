/*
 * Holds one shared set of gallery hooks, created on the first getInstance() call when the holder
 * class is initialised. Its setters turn null into a default, so the theme and tracker getters
 * never return null. The permission delegate is read only through its getter and keeps the default
 * instance it starts with.
 */
package com.talvario.android.gallery;

import com.talvario.android.gallery.interf.IEventTracker;
import com.talvario.android.gallery.interf.IGalleryTheme;
import com.talvario.android.gallery.interf.IPermissionRequestDelegate;
import com.talvario.android.gallery.interf.impl.DefaultGalleryTheme;
import com.talvario.android.gallery.interf.impl.DefaultPermissionRequestDelegate;
import com.talvario.android.gallery.interf.impl.EmptyEventTracker;

/**
 * The gallery's shared settings: theme, event tracker and permission requester. Each starts as
 * the default implementation; setting null puts the default back.
 */
public class DesignerGalleryManager {

    private IGalleryTheme galleryTheme = DefaultGalleryTheme.getInstance();

    /**
     * Each reset to the default creates a new EmptyEventTracker, while the theme reuses a shared
     * instance.
     */
    private IEventTracker eventTracker = new EmptyEventTracker();

    private IPermissionRequestDelegate permissionRequestDelegate = DefaultPermissionRequestDelegate.getInstance();

    private static class InstanceHolder {
        /**
         * Initialised by the JVM only when getInstance() first touches this class.
         */
        static final DesignerGalleryManager instance = new DesignerGalleryManager();
    }

    public static DesignerGalleryManager getInstance() {
        return InstanceHolder.instance;
    }

    private DesignerGalleryManager() {
    }

    public IGalleryTheme getGalleryTheme() {
        return galleryTheme;
    }

    public void setGalleryTheme(IGalleryTheme galleryTheme) {
        // null puts the shared default theme back.
        this.galleryTheme = galleryTheme != null ? galleryTheme : DefaultGalleryTheme.getInstance();
    }

    public IEventTracker getEventTracker() {
        return eventTracker;
    }

    public void setEventTracker(IEventTracker eventTracker) {
        // null installs a new empty tracker.
        this.eventTracker = eventTracker != null ? eventTracker : new EmptyEventTracker();
    }

    public IPermissionRequestDelegate getPermissionRequestDelegate() {
        return permissionRequestDelegate;
    }
}
