package com.talvario.base.features;

/**
 * 拦截activity#onBackPressed方法
 */
public interface IBackPressable {


  /**
   * 是否拦截返回
   *
   * @return true 拦截，不让activity回退
   * false 不拦截，onBackPressed会直接执行
   */
  boolean interceptOnBackPressed();
}
