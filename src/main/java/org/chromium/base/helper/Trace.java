package org.chromium.base.helper;

import java.lang.reflect.Method;

/**
 * This class provides access to a limited set of the system trace tags defined in {@link
 * android.os.Trace} (via reflection).
 */
public final class Trace {
  public static final boolean ENABLE = true;
  /** The trace tag indicating events that have not yet been organized into a category. */
  public static final long TRACE_TAG_ALWAYS = 1L << 0;

  /** The trace tag indicating graphics-related events. */
  public static final long TRACE_TAG_GRAPHICS = 1L << 1;

  /** The trace tag indicating input-related events. */
  public static final long TRACE_TAG_INPUT = 1L << 2;

  /** The trace tag indicating View system events. */
  public static final long TRACE_TAG_VIEW = 1L << 3;

  /** The trace tag indicating WebView-related events. */
  public static final long TRACE_TAG_WEBVIEW = 1L << 4;

  /** The trace tag indicating WindowManager-related events. */
  public static final long TRACE_TAG_WINDOW_MANAGER = 1L << 5;

  /** The trace tag indicating Activity Manager-related events. */
  public static final long TRACE_TAG_ACTIVITY_MANAGER = 1L << 6;

  /** The trace tag indicating Sync Manager-related events. */
  public static final long TRACE_TAG_SYNC_MANAGER = 1L << 7;

  /** The trace tag indicating Audio-related events. */
  public static final long TRACE_TAG_AUDIO = 1L << 8;

  /** The trace tag indicating video-related events. */
  public static final long TRACE_TAG_VIDEO = 1L << 9;

  /** The trace tag indicating Camera-related events. */
  public static final long TRACE_TAG_CAMERA = 1L << 10;

  /**
   * Entry i names the tag at bit i + TRACE_FLAGS_START_BIT; for example, "WebView" at index 3 is
   * 1L << 4. TRACE_TAG_ALWAYS at bit 0 has no name.
   */
  public static final String[] TRACE_TAGS = {
          "Graphics",
          "Input",
          "View",
          "WebView",
          "Window Manager",
          "Activity Manager",
          "Sync Manager",
          "Audio",
          "Video",
          "Camera",
  };

  /**
   * Sets no bit, so it matches no category.
   */
  public static final long TRACE_TAG_NEVER = 0;

  public static final int TRACE_FLAGS_START_BIT = 1;



  private static Class traceClass;
  private static Method methodTraceBegin;
  private static Method methodTraceEnd;
  private static Method methodTraceCounter;
  private static Method methodIsTraceEnabled;
  static {
    // All four lookups share one try. If an earlier lookup fails, the later fields stay null too,
    // and their wrappers below do nothing or return false.
    try {
      traceClass = Class.forName("android.os.Trace");
      methodTraceBegin = traceClass.getMethod("traceBegin", new Class[] {long.class, String.class});
      methodTraceEnd = traceClass.getMethod("traceEnd", new Class[] {long.class});
      methodTraceCounter = traceClass.getMethod("traceCounter", new Class[] {long.class, String.class, int.class});
      methodIsTraceEnabled = traceClass.getMethod("isTagEnabled", new Class[] {long.class});
    } catch (Throwable e) {
    }
  }

  public static boolean isTagEnabled(long traceTag) {
    if (methodIsTraceEnabled != null) {
      try {
        // The result is unboxed. Any failure is printed and reported as not enabled.
        return (boolean) methodIsTraceEnabled.invoke(null, traceTag);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  public static void traceCounter(long traceTag, String counterName, int counterValue) {
    if (methodTraceCounter != null) {
      try {
        methodTraceCounter.invoke(null, traceTag, counterName, counterValue);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }

  public static void traceBegin(long traceTag, String methodName) {
    if (methodTraceBegin != null) {
      try {
        methodTraceBegin.invoke(null, traceTag, methodName);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }

  public static void traceEnd(long traceTag) {
    if (methodTraceEnd != null) {
      try {
        methodTraceEnd.invoke(null, traceTag);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Instead of calling android.os.Trace#traceBegin()
   *
   * @param methodName a method name
   */
  public static void traceBegin(String methodName) {
    // These short forms always use TRACE_TAG_WEBVIEW, so a begin from here must be ended with
    // traceEnd() or with the same tag.
    traceBegin(TRACE_TAG_WEBVIEW, methodName);
  }

  /** Instead of calling android.os.Trace#traceEnd() traceEnd that you need to call paired.*/
  public static void traceEnd() {
    traceEnd(TRACE_TAG_WEBVIEW);
  }

  public static void traceCounter(String counterName, int counterValue) {
    traceCounter(TRACE_TAG_WEBVIEW, counterName, counterValue);
  }

}
