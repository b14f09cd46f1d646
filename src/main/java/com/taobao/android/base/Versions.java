/*
 * Reports whether the app runs as a debuggable build by asking Debuggable.
 */
package com.taobao.android.base;

import com.taobao.android.utils.Debuggable;

public class Versions {
  public static boolean isDebug() {
    return Debuggable.isDebuggable();
  }
}
