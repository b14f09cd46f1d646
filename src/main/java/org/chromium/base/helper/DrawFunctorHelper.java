/*
 * Resolves, once at class load, reflective handles for drawing native GL or WebView functors into
 * hardware canvases across Android releases. The static block looks up the HardwareCanvas or
 * DisplayListCanvas draw methods. On Q and later it also requires initDrawWebViewFunctor to
 * succeed, or class initialization fails. Public calls then pick whichever handle was found, in a
 * fixed order of preference. Reflective failures are swallowed and yield 0 or no drawing. The one
 * mutable flag, sUseHackMethod, switches drawWebViewFunctor to the RecordingCanvas path for the
 * rest of the process.
 */
package org.chromium.base.helper;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.chromium.base.utils.HiddenApiReflectUtil;

/** A helper which handles version compatibility. */
@SuppressLint("SoonBlockedPrivateApi")
public final class DrawFunctorHelper {
  private static final String TAG = "DrawFunctorHelper";
  /**
   * Stays null when neither canvas class exists; the lookups below then throw inside their try
   * blocks and leave their handles null.
   */
  private static Class hwCanvasClass;

  private static Method methodCallDrawGLFunctionInt;
  private static Method methodCallDrawGLFunctionLong;
  private static Method methodDrawGLFunctor2;

  /**
   * Paired with methodWebViewDelegateDrawWebViewFunctor; both must be non-null for the delegate
   * path to be used.
   */
  private static Object webviewDelegate;
  private static Method methodWebViewDelegateDrawWebViewFunctor;
  private static Method methodDrawWebViewFunctor;
  private static Method methodDrawFunctorGetFunctionTable;

  // Set once the WebViewDelegate path has failed; RecordingCanvas is used from then on.
  private static boolean sUseHackMethod = false;

  static {
    try {
      hwCanvasClass = Class.forName("android.view.HardwareCanvas");
    } catch (Throwable e) {
      try {
        hwCanvasClass = Class.forName("android.view.DisplayListCanvas");
      } catch (Throwable e2) {
        // ignore
      }
    }
    try {
      // Looked up independently of the callDrawGLFunction variants, so both overloads of
      // callDrawGLFunction can be usable at once.
      methodDrawGLFunctor2 = hwCanvasClass.getMethod("drawGLFunctor2", long.class, Runnable.class);
    } catch (Throwable e) {
    }
    try {
      // The int signature is tried first, and the long names only when it is absent, so at most
      // one of the two handles is set; callDrawGLFunction checks them in the same order.
      methodCallDrawGLFunctionInt = hwCanvasClass.getMethod("callDrawGLFunction", int.class);
    } catch (Throwable e) {
      try {
        methodCallDrawGLFunctionLong = hwCanvasClass.getMethod("callDrawGLFunction", long.class);
      } catch (Throwable e2) {
        try {
          methodCallDrawGLFunctionLong = hwCanvasClass.getMethod("callDrawGLFunction2", long.class);
        } catch (Throwable e3) {
        }
      }
    }

    StringBuilder sb = new StringBuilder();
    sb.append("init, sdk level: ").append(Build.VERSION.SDK_INT);
    sb.append(", drawGLFunInt: ").append(methodCallDrawGLFunctionInt);
    sb.append(", drawGLFunLong: ").append(methodCallDrawGLFunctionLong);
    sb.append(", drawGLFun2: ").append(methodDrawGLFunctor2);

    if (isAtLeastQ()) {
      // A RuntimeException thrown here aborts class initialization, so any later use of this class
      // fails instead of silently drawing nothing.
      if (!initDrawWebViewFunctor()) {
        throw new RuntimeException("Android Q init failed!");
      }
    } else if (methodCallDrawGLFunctionInt == null
        && methodCallDrawGLFunctionLong == null
        && methodDrawGLFunctor2 == null) {
      sb = new StringBuilder();
      sb.append("DrawGL function not found.");
      sb.append(", hwCanvasClass:").append(hwCanvasClass);
      sb.append(", function class loader:").append(hwCanvasClass != null ? hwCanvasClass.getClassLoader() : "null");
      new RuntimeException("DrawGL function not found").printStackTrace();
    }
  }

  private static boolean isAtLeastQ() {
    // A single-letter preview codename from Q to Z counts as Q, e.g. codename "R" on a preview
    // build whose SDK_INT is still lower; release builds report "REL", so only SDK_INT decides
    // there.
    return Build.VERSION.CODENAME.length() == 1
            && Build.VERSION.CODENAME.charAt(0) >= 'Q'
            && Build.VERSION.CODENAME.charAt(0) <= 'Z'
        || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
  }

  public static int callDrawGLFunction(Canvas canvas, long drawGLFunction) {
    if (methodCallDrawGLFunctionInt != null) {
      try {
        // The long handle is narrowed with an int cast, so only its low 32 bits reach the method;
        // a Boolean result maps to 1 or 0.
        Object ret = methodCallDrawGLFunctionInt.invoke(canvas, (int) drawGLFunction);
        if (ret instanceof Boolean) {
          return ((Boolean) ret).booleanValue() ? 1 : 0;
        } else {
          return ((Integer) ret).intValue();
        }
      } catch (Throwable e) {
      }
    } else if (methodCallDrawGLFunctionLong != null) {
      try {
        Object ret = methodCallDrawGLFunctionLong.invoke(canvas, drawGLFunction);
        return ret == null ? 0 : ((Integer) ret).intValue();
      } catch (Throwable e) {
      }
    }
    return 0;
  }

  public static boolean initDrawWebViewFunctor() {
    // Fetch WebViewDelegate.drawWebViewFunctor method for Android 10.
    try {
      // Class.getDeclaredConstructor is itself called through reflection.
      Method getDeclaredConstructor =
          Class.class.getDeclaredMethod("getDeclaredConstructor", Class[].class);
      getDeclaredConstructor.setAccessible(true);
      Constructor constructor =
          (Constructor)
              getDeclaredConstructor.invoke(Class.forName("android.webkit.WebViewDelegate"), new Class[] {null});
      constructor.setAccessible(true);
      webviewDelegate = constructor.newInstance();
      Class[] params = new Class[] {Canvas.class, int.class};
      methodWebViewDelegateDrawWebViewFunctor =
          Class.forName("android.webkit.WebViewDelegate").getMethod("drawWebViewFunctor", params);
      methodWebViewDelegateDrawWebViewFunctor.setAccessible(true);
    } catch (Exception ignored) {
    }

    // Fetch DrawFunctor.nativeGetFunctionTable method for Android 10.
    try {
      Method getFactory = Class.forName("android.webkit.WebView").getDeclaredMethod("getFactory");
      getFactory.setAccessible(true);
      Object factory = getFactory.invoke(null);
      Method getWebViewClassLoader =
          Class.forName("android.webkit.WebViewFactoryProvider")
              .getDeclaredMethod("getWebViewClassLoader");
      getWebViewClassLoader.setAccessible(true);
      ClassLoader wvClassLoader = (ClassLoader) getWebViewClassLoader.invoke(factory);
      try {
        // First loads DrawFunctor through the loader that defined the WebView class loader's own
        // class; the block at 144 retries through the WebView loader when that fails.
        methodDrawFunctorGetFunctionTable =
            wvClassLoader
                .getClass()
                .getClassLoader()
                .loadClass("com.android.webview.chromium.DrawFunctor")
                .getDeclaredMethod("nativeGetFunctionTable");
      } catch (Exception ignored) {
      }
      if (methodDrawFunctorGetFunctionTable == null) {
        // Fall back to loading the class through the WebView class loader itself.
        methodDrawFunctorGetFunctionTable =
            wvClassLoader
                .loadClass("com.android.webview.chromium.DrawFunctor")
                .getDeclaredMethod("nativeGetFunctionTable");
      }
      methodDrawFunctorGetFunctionTable.setAccessible(true);
    } catch (Exception ignored) {
    }
    // Success here depends only on the delegate path; a missing function table does not make this
    // return false.
    if (methodWebViewDelegateDrawWebViewFunctor != null && webviewDelegate != null) {
      return true;
    }
    // Clears a half-initialized delegate so drawWebViewFunctor cannot use a constructor result
    // without its method or the reverse.
    methodWebViewDelegateDrawWebViewFunctor = null;
    webviewDelegate = null;

    if (!HiddenApiReflectUtil.isAvailable()) {
      return false;
    }
    try {
      // The RecordingCanvas handle is resolved only when unset, and success is reported only from
      // that first lookup.
      if (methodDrawWebViewFunctor == null) {
        Class recordingCanvasClass = Class.forName("android.graphics.RecordingCanvas");
        methodDrawWebViewFunctor =
            HiddenApiReflectUtil.findMethod(recordingCanvasClass, "drawWebViewFunctor", new Class[] {int.class});
        return methodDrawWebViewFunctor != null;
      }
    } catch (Throwable ignored) {
    }
    return false;
  }

  public static void callDrawGLFunction(Canvas canvas, long drawGLFunction, Runnable releasedRunnable) {
    if (methodDrawGLFunctor2 == null) {
      // This overload never falls back to callDrawGLFunction; without drawGLFunctor2 it fails
      // loudly, while invoke errors are ignored.
      throw new AssertionError("drawGLFunctor2 is only support above Android N");
    }
    try {
      methodDrawGLFunctor2.invoke(canvas, drawGLFunction, releasedRunnable);
    } catch (Throwable e) {
    }
  }

  public static void drawWebViewFunctor(Canvas canvas, int functorHandle) {
    // The delegate path is tried until it is missing or throws once; after that the flag stays set
    // and every call goes straight to RecordingCanvas.
    if (!sUseHackMethod) {
      if (methodWebViewDelegateDrawWebViewFunctor != null && webviewDelegate != null) {
        try {
          methodWebViewDelegateDrawWebViewFunctor.invoke(
              webviewDelegate, new Object[] {canvas, functorHandle});
          return;
        } catch (Exception e) {
        }
      }
      sUseHackMethod = true;
    }
    // If neither handle is usable, the call returns without drawing anything.
    if (methodDrawWebViewFunctor != null) {
      try {
        methodDrawWebViewFunctor.invoke(canvas, functorHandle);
      } catch (Throwable ignored) {
      }
    }
  }

  public static long getFunctionTable() {
    if (methodDrawFunctorGetFunctionTable != null) {
      try {
        // nativeGetFunctionTable is static, so no receiver is passed; a missing handle or failed
        // call yields 0.
        return (long) methodDrawFunctorGetFunctionTable.invoke(null);
      } catch (Exception e) {
      }
    }
    return 0;
  }
}
