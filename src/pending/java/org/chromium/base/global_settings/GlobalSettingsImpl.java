/*
 * Holds the process-wide settings provider in an AtomicReference and forwards every static
 * accessor to it. The provider comes from SettingsFactory at class load, with DefaultSettings as
 * the fallback when that returns null. Native code can later call enableNativeProxy, which swaps
 * in a NativeSettings and sends the entries already modified to the native bridge. Native code can
 * also call cacheSetting to persist a value in PrefsStore.
 */
package org.chromium.base.global_settings;

import com.uc.webview.base.Log;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.base.PrefsStore;
import org.chromium.base.annotations.CalledByNativeUnchecked;
import org.chromium.base.metrics.ScopedMetricsTimer;

public class GlobalSettingsImpl {
  public static final int DEFAULT_VALUE = 0;

  private static final AtomicReference<SettingsProvider> settingsImpl;

  static {
    SettingsProvider s;
    // The timer covers only provider creation and is closed when the try block ends.
    try (ScopedMetricsTimer _t = ScopedMetricsTimer.start("GlobalSettingsImpl.create")) {
      SettingsProvider created = SettingsFactory.create();
      s = created == null ? new DefaultSettings() : created;
    }
    settingsImpl = new AtomicReference<>(s);
  }

  public static boolean isAccessible2(int index, String key) {
    return settingsImpl.get().isAccessible(index, key);
  }

  public static String getSetting(int key) {
    return settingsImpl.get().get(key);
  }

  public static boolean setSetting(int key, String value) {
    return settingsImpl.get().set(key, value);
  }

  public static boolean getBoolean(int key) {
    String ret = settingsImpl.get().get(key);
    // Boolean.valueOf yields true only for "true" in any case, so null or any other text reads as
    // false.
    return Boolean.valueOf(ret);
  }

  public static int getInt(int key) {
    String ret = settingsImpl.get().get(key);
    // Unlike getBoolean, a null or non-numeric value throws here rather than returning a default.
    return Integer.valueOf(ret);
  }

  public static float getFloat(int key) {
    String ret = settingsImpl.get().get(key);
    return Float.valueOf(ret);
  }

  public static String getString(int key) {
    return settingsImpl.get().get(key);
  }

  /** Disable functionality. */
  public static boolean disableFeature() {
    return settingsImpl.get().set(10, Boolean.toString(false));
  }

  public static boolean setIntSetting(int key) {
    return settingsImpl.get().set(113, Integer.toString(key));
  }

  @CalledByNativeUnchecked
  private static void enableNativeProxy() {
    SettingsProvider s = settingsImpl.get();
    if (s instanceof NativeSettings) {
      return;
    }
    // compareAndSet lets exactly one caller install the native provider; if another thread
    // replaced s first, this call does nothing.
    if (settingsImpl.compareAndSet(s, new NativeSettings(0))) {
      // Hand the settings modified so far over to the native side.
      Map<Integer, String> modified = s.getModified();
      Log.d("GlobalSettingsImpl", "switch to native");
      if (modified != null && !modified.isEmpty()) {
        int[] keys = new int[modified.size()];
        String[] values = new String[modified.size()];
        int i = 0;
        for (Map.Entry<Integer, String> entry : modified.entrySet()) {
          keys[i] = entry.getKey();
          values[i] = entry.getValue();
          i++;
        }
        // i equals the map size here, since the loop fills one slot per entry.
        NativeSettingsBridge.getInstance().setSettings(keys, values, i);
      }
    }
  }

  @CalledByNativeUnchecked
  public static void cacheSetting(int K, String V) {
    // K indexes SettingKeys.NAMES, so the stored key is "gs-" plus that name; a K outside the
    // array throws.
    PrefsStore.put("u4sdk_sp", "gs-" + SettingKeys.NAMES[K], V);
  }
}
