/*
 * Names the lifecycle callback that triggers an ILazyInit's deferred initialization.
 */
package com.talvario.base.features;

public enum LazyInitType {

  /**
   * 通过setUserVisibleHint回调
   */
  onUserVisibleHint,

  /**
   * 通过onHiddenChange回调
   */
  onHiddenChange,

  /**
   * onResume回调
   */
  onResume
}
