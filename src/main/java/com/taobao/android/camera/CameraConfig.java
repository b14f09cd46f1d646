/*
 * Holds the display rotation in degrees that each opened camera uses. setRotation adds model and
 * brand offsets, so a requested 90 becomes 180 or 270 on matching devices.
 */
package com.taobao.android.camera;

import android.os.Build;

import java.util.Locale;

public class CameraConfig {
  private static int rotation = 90;

  static {
    setRotation(90);
  }

  public static int getRotation() {
    return rotation;
  }

  public static void setRotation(int paramInt) {
    int adjusted = paramInt;
    if (Build.MODEL.contains("M9")) {
      adjusted = paramInt;
      if (Build.BRAND.contains("Meizu"))
        adjusted = paramInt + 90;
    } 
    paramInt = adjusted;
    if (Build.MODEL.toLowerCase(Locale.US).replace(" ", "").contains("nexus5x"))
      paramInt = adjusted + 180; 
    rotation = paramInt;
  }
}
