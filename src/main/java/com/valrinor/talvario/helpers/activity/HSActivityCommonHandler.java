/*
 * Holds the per-activity screen state that the HS base activities share. It fixes the orientation,
 * keeps the content view's id stable across recreation, and applies immersive system-UI flags.
 * onCreate must run before setContentView, because it sets the full-screen flag and the id that
 * setContentView assigns. In full-screen mode a window-focus listener reapplies the immersive
 * flags each time focus returns.
 */
package com.valrinor.talvario.helpers.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valrinor.talvario.helpers.device.DeviceHelper;
import com.valrinor.talvario.helpers.platform.PlatformCompat;
import com.valrinor.talvario.helpers.system.SystemFullScreenModeSwitcher;
import com.talvario.utils.ImmersiveStatusBarUtils;

import java.lang.ref.WeakReference;

public class HSActivityCommonHandler {
   public HSActivityCommonHandler() {
      this.mSystemFullScreenSwitcher = new SystemFullScreenModeSwitcher();
      this.mHSContentView = null;
      this.mWaitingBar = null;
      this.mIsFullScreenMode = false;
      this.mContentViewId = 0;
   }

   public void onCreate(final Activity activity, Bundle savedInstanceState, boolean isForceLandscapeMode, boolean isFullScreenModeSupport) {
      this.mIsFullScreenMode = isFullScreenModeSupport;
      // A phone that is not forced to landscape gets 1 (portrait). A tablet or a forced-landscape
      // activity gets 0 (landscape), but only when the platform allows orientation changes;
      // otherwise the orientation is left unchanged.
      if (!isForceLandscapeMode && !DeviceHelper.isTablet(activity)) {
         activity.setRequestedOrientation(1);
      } else if (PlatformCompat.current().canChangeActivityOrientation()) {
         activity.setRequestedOrientation(0);
      }

      if (savedInstanceState != null) {
         this.mContentViewId = savedInstanceState.getInt("contentViewId", 0);
      }

      // A missing or zero saved id produces a fresh generated id, so 0 serves as the unset marker.
      if (this.mContentViewId == 0) {
         this.mContentViewId = PlatformCompat.current().generateViewID();
      }

   }

   public void setContentView(final Activity activity, View resID) {
      this.mHSContentView = resID;
      // Giving the view a stable id lets onSaveInstanceState store it and the next onCreate
      // restore the same value.
      this.mHSContentView.setId(this.mContentViewId);
      if(mIsFullScreenMode){
         ImmersiveStatusBarUtils.setTransparentStatusBar(activity);
         turnOnImmersive(activity,resID);
      }

      if (this.mIsFullScreenMode) {
         // Weak references keep the listener from strongly holding the activity or view. Once
         // either one is collected, focus changes are ignored.
         final WeakReference<Activity> activityRef = new WeakReference(activity);
         final WeakReference<View> mainViewRef = new WeakReference(resID);
         this.mHSContentView.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            public void onWindowFocusChanged(boolean hasFocus) {
               if (hasFocus) {
                  Activity currentActivity = (Activity)activityRef.get();
                  View mainView = (View)mainViewRef.get();
                  if (currentActivity != null && mainView != null) {
                     HSActivityCommonHandler.turnOnImmersive(currentActivity, mainView);
                  }

               }
            }
         });
      }

   }

   public View getContentView() {
      return this.mHSContentView;
   }

   public void onSaveInstanceState(Bundle outState) {
      // Throws if setContentView has not run yet, since mHSContentView is still null.
      outState.putInt("contentViewId", this.mHSContentView.getId());
   }

   public static void turnOnImmersive(Activity activity, View mainView) {
      // ORs the platform's immersive flags into the view's current flags, so bits already set are
      // kept and repeated calls add nothing new.
      mainView.setSystemUiVisibility(mainView.getSystemUiVisibility() | PlatformCompat.current().getImmersiveState(activity));
   }

   public SystemFullScreenModeSwitcher mSystemFullScreenSwitcher;
   public View mHSContentView;
   public View mWaitingBar;
   public boolean mIsFullScreenMode;
   public int mContentViewId;
}
