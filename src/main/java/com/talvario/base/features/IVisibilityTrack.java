package com.talvario.base.features;

/**
 * 页面是否可见回调
 */
public interface IVisibilityTrack {

  /**
   * 增加页面是否可见的回调接口实现
   */
  void addVisibilityTrackObserver(IVisibilityTrackObserver observer);

  void removeVisibilityTrackObserver(IVisibilityTrackObserver observer);

  /**
   * 页面可见
   */
  interface IVisibilityTrackObserver {

    /**
     * @param visibility 当前是否对用户可见 true,可见 false 不可见
     */
    void onVisibilityChanged(boolean visibility);

    /**
     * 页面销毁
     */
    void onDestroy();
  }
}
