/*
 * Mutable static boolean flags, all false until other code assigns them.
 */
package com.taobao.homeai;

public class AppConfig {
  public static boolean isPrintLog;

  static {
    isPrintLog = false;
  }

  public static boolean isDebug = false;
  public static boolean launch_from_other_app = false;
}
