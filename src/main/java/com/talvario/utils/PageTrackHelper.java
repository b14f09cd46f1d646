/*
 * Attaches observers that report page entry and exit to UTUtil.pageTrackEvent, each carrying a
 * PageTrackData with the page name, the id and a copy of extra params. Activity and fragment pages
 * use a lifecycle observer: ON_RESUME reports true, ON_PAUSE reports false, and ON_DESTROY removes
 * the observer. Pages implementing IVisibilityTrack instead report each visibility change as it
 * arrives. Either way the event is sent for an Activity, either the owner itself or a fragment's
 * host, and is skipped when there is none.
 */
package com.talvario.utils;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.talvario.base.features.IVisibilityTrack;
import com.talvario.log.DesignerLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity和Fragment的页面埋点辅助类
 */
public class PageTrackHelper {

  /**
   * A destroyed lifecycle delivers no events, so no observer is added. On a live lifecycle,
   * addObserver replays events up to the current state, so tracking set up on an already resumed
   * activity reports entry at once.
   */
  public static void trackActivityPage(@NonNull ComponentActivity activity, String pageName, String pageId) {
    final Lifecycle lifecycle = activity.getLifecycle();
    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
      return;
    }
    final PageTrackData data = new PageTrackData(pageName, pageId);
    lifecycle.addObserver(new ActivityTrackObserver(activity, data));
  }

  public static void trackActivityPageWithParams(@NonNull ComponentActivity activity, String pageName, String pageId, Map<String, String> params) {
    final Lifecycle lifecycle = activity.getLifecycle();
    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
      return;
    }
    // The params are copied into the data, so later changes to the caller's map are not seen.
    final PageTrackData data = new PageTrackData(pageName, pageId, params);
    lifecycle.addObserver(new ActivityTrackObserver(activity, data));
  }

  /**
   * A fragment's page: entry when the fragment resumes and exit when it pauses, reported for its
   * activity. Already destroyed fragments are skipped.
   */
  public static void trackFragmentPage(@NonNull Fragment fragment, String pageName, String pageId) {
    final Lifecycle lifecycle = fragment.getLifecycle();
    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
      return;
    }
    lifecycle.addObserver(new ActivityTrackObserver(fragment, new PageTrackData(pageName, pageId)));
  }

  public static void trackVisibilityPage(@NonNull IVisibilityTrack track, String pageName, String pageId) {
    // Unlike the lifecycle path, there is no destroyed-state check here, and the observer's
    // onDestroy does nothing.
    track.addVisibilityTrackObserver(new VisibilityTrackObserver(track, new PageTrackData(pageName, pageId)));
  }

  public static void trackVisibilityPageWithParams(@NonNull IVisibilityTrack track, String pageName, String pageId, Map<String, String> params) {
    track.addVisibilityTrackObserver(new VisibilityTrackObserver(track, new PageTrackData(pageName, pageId, params)));
  }

  /**
   * Name and id are fixed. getParams returns the internal map itself, so a caller that changes it
   * alters what later events report.
   */
  public static class PageTrackData {
    private final Map<String, String> params = new HashMap<>();
    private final String pageName;
    private final String pageId;

    public PageTrackData(String pageName, String pageId) {
      this.pageName = pageName;
      this.pageId = pageId;
    }

    public PageTrackData(String pageName, String pageId,Map<String, String> params) {
      this(pageName, pageId);
      if (params != null) {
        this.params.putAll(params);
      }
    }

    public String getPageName() {
      return pageName;
    }

    public Map<String, String> getParams() {
      return params;
    }

    public String getPageId() {
      return pageId;
    }
  }

  /**
   * Holds the owner only until ON_DESTROY, which unregisters the observer and drops the reference.
   * Pause and resume never follow destroy, so owner is non-null whenever they run.
   */
  static class ActivityTrackObserver implements LifecycleObserver {
    private LifecycleOwner owner;
    private final PageTrackData data;

    private ActivityTrackObserver(LifecycleOwner owner, PageTrackData data) {
      this.owner = owner;
      this.data = data;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
      owner.getLifecycle().removeObserver(this);
      owner = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
      // A fragment without a host returns null from getActivity, so the event is skipped here and
      // in onResume.
      final Activity activity;
      if (owner instanceof Activity) {
        activity = (Activity) owner;
      } else if (owner instanceof Fragment) {
        activity = ((Fragment) owner).getActivity();
      } else {
        activity = null;
      }
      if (activity != null) {
        DesignerLog.info("PageTrackHelper", "onPause, the activity is: " + activity + ", params: " + data.getParams());
        UTUtil.pageTrackEvent(activity, data.getPageName(), false, data.getPageId(), data.getParams());
      }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
      final Activity activity;
      if (owner instanceof Activity) {
        activity = (Activity) owner;
      } else if (owner instanceof Fragment) {
        activity = ((Fragment) owner).getActivity();
      } else {
        activity = null;
      }
      if (activity != null) {
        DesignerLog.info("PageTrackHelper", "onResume, the activity is: " + activity + ", params: " + data.getParams());
        UTUtil.pageTrackEvent(activity, data.getPageName(), true, data.getPageId(), data.getParams());
      }
    }

  }

  /**
   * Fragment is checked before Activity, and a track that is neither sends nothing. True is
   * reported like an entry and false like an exit, with the same params map each time.
   */
  static class VisibilityTrackObserver implements IVisibilityTrack.IVisibilityTrackObserver {
    IVisibilityTrack track;
    PageTrackData data;

    VisibilityTrackObserver(IVisibilityTrack track, PageTrackData data) {
      this.track = track;
      this.data = data;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
      final Activity activity;
      if (this.track instanceof Fragment) {
        activity = ((Fragment)this.track).getActivity();
      } else if (this.track instanceof Activity) {
        activity = ((Activity)this.track);
      } else {
        activity = null;
      }
      if (activity != null) {
        DesignerLog.info("PageTrackHelper", "the fragment is: " + this.track.toString() + ", visibility is: " + visibility + ", params: " + this.data.getParams());
        UTUtil.pageTrackEvent(activity, this.data.getPageName(), visibility, this.data.getPageId(), data.getParams());
      }
    }
  }
}
