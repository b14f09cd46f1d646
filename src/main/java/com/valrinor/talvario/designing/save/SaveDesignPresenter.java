/*
 * Save-design presenter that adds save-result analytics to the hashtag presenter it extends.
 */
package com.valrinor.talvario.designing.save;

import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.valrinor.talvario.designing.hashtag.SaveHashTagPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Save design presenter
 */
public class SaveDesignPresenter extends SaveHashTagPresenter {

  /**
   * Start of the current save in milliseconds, or 0 when none is recorded.
   */
  public static long SAVE_START_TIME;
  public static void trackSaveEvent(String status1) {
    Map<String, String> map = new HashMap<>();
    map.put("tool_old_type_save_result", status1);
    // Duration is only added for "success" with a recorded start: a start of 1000 and a current
    // time of 3500 sends time "2500". status1 must not be null.
    if(status1.equals("success") && SAVE_START_TIME!=0) {
      long time = System.currentTimeMillis() - SAVE_START_TIME;
      map.put("time", ""+time);
    }
    // Reset after every event, whatever its status, so one recorded start yields at most one
    // duration.
    SAVE_START_TIME = 0;

    AnalyticsUtils.getInstance().trackClickEvent("tool_old_type_save_page", "SAVE_CLICK", map);
  }
}
