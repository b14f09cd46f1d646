/*
 * Describes one monitored page: its tag, name, alias and uri, an enabled flag, the lifecycle
 * callback it exposes through IPage, and the view, activity or fragment it belongs to. The view,
 * activity and fragment are held only through weak references, so the page never keeps them alive.
 * Each of their getters returns null both when the setter was never called and when the object has
 * been collected. PageBuilder fills the fields in through the setters before handing the page out,
 * and isFinishing reads the live activity and fragment state on every call.
 */
package com.taobao.monitor.impl.processor.custom;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taobao.monitor.procedure.IPage;

import java.lang.ref.WeakReference;

public class Page implements IPage {

    private String tag = null;
    private String name = null;
    private String alias = null;
    private String uri;
    private boolean pageEnabled;
    /**
     * Each of these references is null until its setter runs, and afterwards may still yield null
     * once the referent is collected.
     */
    private WeakReference<View> viewRef;
    private WeakReference<Activity> activityRef;
    private WeakReference<Fragment> fragmentRef;
    private PageLifecycleCallback lifecycleCallback;
    private volatile boolean finishing = false;

    @NonNull
    @Override
    public PageLifecycleCallback getLifecycleCallback() {
        // Returns whatever setLifecycleCallback stored; PageBuilder.build sets it before returning
        // the page.
        return lifecycleCallback;
    }

    @Nullable
    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * The context comes from the view, not the activity, so it is null when no view was set or the
     * view has been collected, even if an activity is still held.
     */
    @Nullable
    public Context getContext() {
        if (viewRef != null) {
            View view = viewRef.get();
            if (view != null) {
                return view.getContext();
            }
        }
        return null;
    }

    @Nullable
    public Fragment getFragment() {
        return fragmentRef != null ? fragmentRef.get() : null;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

    @Nullable
    public View getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    @Nullable
    public String getAlias() {
        return alias;
    }

    public boolean hasActivity() {
        // True only when an activity was set and not yet collected; setActivity(null) stores an
        // empty reference, so this then returns false.
        return activityRef != null && activityRef.get() != null;
    }

    /**
     * The page counts as finishing if its activity is finishing, its fragment is being removed,
     * the fragment's host activity is finishing, or the finishing flag is set. An unset or
     * collected activity or fragment counts as not finishing, so with nothing held the result
     * depends only on the flag.
     */
    public boolean isFinishing() {
        Activity activity = getActivity();
        Fragment fragment = getFragment();
        boolean activityF = activity != null && activity.isFinishing();
        boolean fragmentF = false;
        if (fragment != null) {
            if (fragment.isRemoving()) {
                fragmentF = true;
            } else {
                // A fragment that is not being removed can still go away with its host, so the
                // host activity is checked too; a fragment with no activity counts as not
                // finishing.
                Activity fActivity = fragment.getActivity();
                fragmentF = fActivity != null && fActivity.isFinishing();
            }
        }
        return activityF || fragmentF || finishing;
    }

    public boolean hasFragment() {
        return fragmentRef != null && fragmentRef.get() != null;
    }

    public boolean isPageEnabled() {
        return pageEnabled;
    }

    public void setActivity(Activity activity) {
        // Each call replaces the earlier reference rather than adding to it.
        this.activityRef = new WeakReference<>(activity);
    }

    public void setFragment(Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setLifecycleCallback(@NonNull PageLifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    public void setPageEnabled(boolean pageEnabled) {
        this.pageEnabled = pageEnabled;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setView(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void bindProcessor(@NonNull BasePageProcessor processor) {
    }
}
