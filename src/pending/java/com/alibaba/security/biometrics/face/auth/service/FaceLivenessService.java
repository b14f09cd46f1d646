/*
 * Sets up and drives a face liveness check on camera frames, with most of the per-frame and
 * per-step logic in native methods. The constructor turns the auth parameters into a detector, an
 * action strategy, a video recorder, a timeout timer, and a main-thread and worker-thread handler
 * pair. The nested runnables and callbacks carry frames, recap results, step results and video
 * file paths between those threads and back into the native methods. Progress and results are
 * shared through the FaceContextHolder singleton, whose detect state, camera-ready flag and
 * LivenessResult are read and written here.
 */
package com.alibaba.security.biometrics.face.auth.service;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.auth.processor.ProcessorCallback;
import com.alibaba.security.biometrics.face.FaceFactory;
import com.alibaba.security.biometrics.face.auth.FaceContextHolder;
import com.alibaba.security.biometrics.face.auth.Setting;
import com.alibaba.security.biometrics.face.auth.action.ActionStrategy;
import com.alibaba.security.biometrics.face.auth.media.ActionCallback;
import com.alibaba.security.biometrics.face.auth.media.MediaService;
import com.alibaba.security.biometrics.face.auth.result.ActionResult;
import com.alibaba.security.biometrics.face.auth.result.ImageResult;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;
import com.alibaba.security.biometrics.face.auth.util.FileUtil;
import com.alibaba.security.biometrics.face.auth.view.CameraSurfaceView;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.liveness.face.DetectInfo;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.recap.RecapDetector;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * 人脸活体检测服务，主要逻辑由 native 方法实现
 */
public class FaceLivenessService implements FaceTimer.TimeoutListener,
    CameraSurfaceView.SurfaceViewListener, LivenessDetector.DetectListener {

  /**
   * Built in the constructor with the K_TIMEOUT parameter; the service registers itself as its
   * timeout listener.
   */
  private FaceTimer faceTimer;
  private Context context;
  private AuthContext authContext;
  /**
   * Started in the constructor and never replaced, so one looper serves workHandler for the whole
   * life of the service.
   */
  private HandlerThread workThread;
  private LivenessDetector livenessDetector;
  /**
   * Bound to the main looper; RecapResultListener posts its completion path through it.
   */
  Handler mainHandler;
  private Handler workHandler;
  /**
   * Starts at zero.
   */
  private int frameIndex = 0;
  private VideoRecorder videoRecorder;
  /**
   * Path of the recorded video; the save callbacks rename this file and do nothing with video when
   * it is null.
   */
  String videoPath;
  private MediaService resultCallback;
  private ProcessorCallback processor;
  FaceListener actionListener;
  /**
   * Shared, mutable parameter holder: RecapResultListener rewrites its keys at runtime, and the
   * action strategy is rebuilt from it.
   */
  FaceParamsHelper paramsHelper;
  ActionStrategy faceDetector;
  private String sessionTag;
  private Camera.Size previewSize;
  private boolean isStarted = false;
  private boolean isStopped = false;
  /**
   * Cleared by StepFinishCallback once its step result has been passed on.
   */
  ActionCallback pendingCallback = null;
  private boolean isRecording = false;
  /**
   * Vector is synchronized per call, unlike the LinkedList fields below, which have no locking of
   * their own.
   */
  private Vector<FaceFrame> faceFrames = new Vector<>();
  private Vector<FaceFrame> pendingFrames = new Vector<>();
  private List<YuvImage> yuvImages = new LinkedList<>();
  private List<Rect> faceRects = new LinkedList<>();

  // 加载实现本类 native 方法的库
  static {
    // Runs once at class initialization, before any native method can be called; if the library
    // cannot be loaded, initializing the class throws UnsatisfiedLinkError.
    System.loadLibrary("FaceLivenessSDK-release_alijtca_plus");
  }

  /**
   * 构建 FaceLivenessService 对象
   *
   * @param context    android context对象
   * @param authContext 授权信息
   * @param processor  活体检测处理接口监听
   */
  public FaceLivenessService(Context context, AuthContext authContext, ProcessorCallback processor) {
    LogUtil.debug("FaceLivenessService", "[FaceLivenessService Constructor] start ...");

    // On a null context or auth context the constructor returns early, so every other field stays
    // unset (no detector, timer or worker thread).
    if (context == null) {
      LogUtil.e("context is null");
      return;
    }
    if (authContext == null) {
      LogUtil.e("AuthContext is null");
      return;
    }
    this.context = context;
    this.authContext = authContext;
    this.processor = processor;

    // The params helper must come first because the detector, the action strategy and the timer
    // are all built from it.
    paramsHelper = FaceParamsHelper.explain(authContext.getAuthParams());
    livenessDetector = FaceFactory.createLivenessDetector(paramsHelper);
    // Registers this object as the detector's DetectListener, so the overriding native methods
    // below receive its events.
    livenessDetector.setDetectListener(this);

    faceDetector = FaceFactory.createActionStrategy(paramsHelper);

    videoRecorder = new VideoRecorder(context);

    // The timeout falls back to Setting.DEFAULT_TIMEOUT when K_TIMEOUT is absent from the params.
    faceTimer = new FaceTimer(paramsHelper.getParams()
        .getInt("K_TIMEOUT", Setting.DEFAULT_TIMEOUT));
    faceTimer.setTimeoutListener(this);

    mainHandler = new Handler(Looper.getMainLooper());
    workThread = new HandlerThread("face_recognize_thread");
    // The thread has to be started before getLooper is called; getLooper waits until the started
    // thread has created its looper.
    workThread.start();
    workHandler = new Handler(workThread.getLooper());
    LogUtil.debug("FaceLivenessService", "[FaceLivenessService Constructor] ... end");

  }

  /**
   * 具体处理动作变化事件的模块
   */
  private Runnable detectTask = new Runnable() {
    @Override
    public void run() {
      // Reads the current detect type from the shared state at the moment the task runs, not when
      // it was posted, so it sees any change made in the meantime.
      LivenessDetector.DetectType currentType = FaceContextHolder.getInstance().getDetectState()
          .getCurrentDetectType();
      // b receives the type first and x runs after it.
      b(currentType);
      x();
    }
  };

  private native boolean A();

  private native int B();

  private native int a(FaceFrame frame);

  private native String a(String name);

  private native void a(int what, int arg1, int arg2);

  private native void a(Bundle bundle);

  private native void a(ActionCallback callback);

  private native void a(LivenessResult result, byte[] image);

  private native void a(FaceFrame frame, ImageResult image);

  private native void a(LivenessDetector.DetectType type);

  private native void a(LivenessDetector.DetectType type, boolean enable);

  private native void a(byte[] data);

  private native boolean a(DetectInfo info);

  private native boolean a(LivenessDetector detector);

  private native boolean a(LivenessDetector detector, ActionResult result);

  private native boolean a(byte[] data, int width, int height, int angle);

  private native boolean a(byte[] data, String name, ImageResult image);

  private native boolean a(byte[] data, String name, ImageResult image, String tag);

  private native LivenessDetector.DetectType b(FaceFrame frame);

  private native void b(ActionCallback callback);

  private native void b(LivenessResult result, byte[] image);

  private native void b(LivenessDetector.DetectType type);

  private native void b(byte[] data, int width, int height, int angle);

  private native boolean b(LivenessDetector detector);

  private native int c(LivenessDetector.DetectType type);

  private native LivenessDetector.DetectType c(FaceFrame frame);

  private native void c(int errorCode);

  private native void c(LivenessResult result, byte[] image);

  private native void c(byte[] data, int width, int height, int angle);

  private native boolean c(LivenessDetector detector);

  private native void d(int type, Bundle bundle);

  private native void d(LivenessResult result, byte[] image);

  private native void d(FaceFrame frame);

  private native boolean d(int code);

  private native LivenessDetector.DetectType e(int type, Bundle bundle);

  private native boolean e(int code);

  private native boolean e(FaceFrame frame);

  private native void f(int code);

  private native void f(int type, Bundle bundle);

  private native void f(FaceFrame frame);

  final native void g(int code);

  private native void h(int code);

  private native void k();

  private native void l();

  private native FaceParamsHelper m();

  private native void n();

  private native void o();

  private native void p();

  private native boolean q();

  private native void r();

  private native boolean s();

  private native void t();

  private native String u();

  final native void v();

  private native void w();

  private native void x();

  private native void y();

  private native void z();

  @Override
  public native LivenessDetector.DetectType a(FaceFrame frame, LivenessDetector.DetectType type);

  @Override
  public native void a();

  @Override
  public native void a(int value);

  @Override
  public native void a(int width, int height);

  @Override
  public native void a(int type, Bundle bundle);

  @Override
  public native void a(long index, FaceFrame frame);

  public native void a(SensorEvent event);

  public native void a(FaceListener listener);

  public native void a(MediaService service);

  @Override
  public native void a(byte[] data, Camera camera);

  @Override
  public native void b();

  @Override
  public native void b(int value);

  @Override
  public native void b(int type, Bundle bundle);

  @Override
  public native void c();

  @Override
  public native void c(int type, Bundle bundle);

  public native boolean d();

  public native boolean e();

  public native void f();

  public native void g();

  public native void h();

  public native void i();

  public native void j();

  /**
   * Receives the recap outcome, stores it in the shared LivenessResult, then takes one of three
   * exits: a one-time retry with a new action strategy, an error with code 1063, or the normal
   * finish posted to the main thread.
   */
  static class RecapResultListener implements RecapDetector.RecapListener {

    final FaceLivenessService service;

    RecapResultListener(FaceLivenessService service) {
      this.service = service;
    }

    @Override
    public void onResult(int ret, float[] recapScores, String recapLog) {
      LogUtil.debug("FaceLivenessService",
          "... FaceRecapDetector.getInstance().getRecapResult onResult ret=" + ret
              + ", recapScores=" + recapScores);
      // These values are written before any decision below, so the result keeps the recap data
      // whichever branch is taken.
      FaceContextHolder.getInstance().getLivenessResult().setRecapResult(ret);
      FaceContextHolder.getInstance().getLivenessResult().setRecapScore(recapScores);
      FaceContextHolder.getInstance().getLivenessResult().setRecapLog(recapLog);
      FaceContextHolder.getInstance().getLivenessResult()
          .setRecapFrames(RecapDetector.getInstance().getFrameCount());
      // The guard prevents a division by zero; the cast truncates, for example a total time of
      // 1050 over 4 frames gives 262.
      if (RecapDetector.getInstance().getFrameCount() > 0) {
        FaceContextHolder.getInstance().getLivenessResult()
            .setRecapAvgTime((int) (RecapDetector.getInstance().getTotalTime()
                / RecapDetector.getInstance().getFrameCount()));
      }

      // Counts as failed only when recap is enabled, a recapThreshold key exists, and the first
      // score is above it; for example, a threshold of 60 and a first score of 72.5 fails, while a
      // null or empty score array never fails.
      boolean recapFailed = service.paramsHelper.getParams().getBoolean("enableRecap", false) && service.paramsHelper.getParams().containsKey("recapThreshold") && recapScores != null && recapScores.length > 0 && recapScores[0] > service.paramsHelper.getParams()
          .getFloat("recapThreshold", 60.0F);
      // Counts as failed only when reflect checking is enabled, the reflect result is nonzero and
      // the adjust code is zero or less.
      boolean reflectFailed = service.paramsHelper.getParams()
          .getBoolean("enableReflect", false) && FaceContextHolder.getInstance().getLivenessResult()
          .getReflectResult() != 0 && FaceContextHolder.getInstance().getLivenessResult()
          .getReflectAdjustCode() <= 0;
      LogUtil.debug("FaceLivenessService",
          "... FaceContext.i().getLivenessResult()=" + FaceContextHolder.getInstance().getLivenessResult());
      LogUtil.debug("FaceLivenessService",
          "[doDetectSuccess] ... xxxxxxxxxxxxxxxxxxxxxxx+++++++++++++++ checkfaile: " + service.paramsHelper
              .getParams().getInt("actionWhileCheckFail", -1));
      LogUtil.debug("FaceLivenessService",
          "[doDetectSuccess] ... xxxxxxxxxxxxxxxxxxxxxxx+++++++++++++++ isFail: " + (recapFailed
              || reflectFailed));
      int actionCount;

      // A non-negative actionWhileCheckFail turns a failed recap or reflect check into a retry
      // with that many actions instead of an error.
      if (service.paramsHelper.getParams().getInt("actionWhileCheckFail", -1) >= 0) {
        if (recapFailed || reflectFailed) {
          actionCount = service.paramsHelper.getParams().getInt("actionWhileCheckFail", -1);
          service.paramsHelper.getParams().putInt("KEY_ACTION_COUNT", actionCount);
          if (service.paramsHelper.getParams().containsKey("strategyWhileCheckFail")) {
            int[] strategy = service.paramsHelper.getParams().getIntArray("strategyWhileCheckFail");
            // The replacement strategy is applied only when strategyWhileCheckFail is present;
            // otherwise the existing K_STRATEGY stays.
            service.paramsHelper.getParams().putIntArray("K_STRATEGY", strategy);
          }

          // Turning reflect off and resetting actionWhileCheckFail to -1 means a second failure
          // cannot enter this retry branch again, so the retry happens at most once per params
          // object.
          service.paramsHelper.getParams().putBoolean("enableReflect", false);
          service.paramsHelper.getParams().putInt("actionWhileCheckFail", -1);
          // With a positive action count, step adjustment is switched off for the retry.
          if (service.paramsHelper.getParams().getInt("KEY_ACTION_COUNT", 0) > 0) {
            service.paramsHelper.getParams().putBoolean("KEY_STEP_ADJUST", false);
          }

          // The strategy is rebuilt from the modified params so the new action count and strategy
          // take effect before g() runs.
          service.faceDetector = FaceFactory.createActionStrategy(service.paramsHelper);
          LogUtil.debug("FaceLivenessService",
              "[doDetectSuccess] ... xxxxxxxxxxxxxxxxxxxxxxx+++++++++++++++");
          service.g();
          return;
        }
      }
      // recapMode defaults to 1, so the error exit is taken only when mode 0 is set explicitly and
      // the recap check failed.
      if (service.paramsHelper.getParams().getInt("recapMode", 1) == 0 && recapFailed) {
        if (service.paramsHelper.getParams().getInt("recapMode", 1) == 0) {
          LogUtil.debug("FaceLivenessService",
              "... onDetectError(FaceDetect.FACE_ERROR_RECAP_FAIL);");
          service.c(1063);
          return;
        }
      }
      // The success path runs on the main thread: a is given a callback that notifies the
      // listener, if one is set, and then calls g(0).
      service.mainHandler.post(new Runnable() {
        @Override
        public void run() {
          service.a(new ActionCallback() {
            @Override
            public void onComplete() {
              if (service.actionListener != null) {
                service.actionListener.onDetectFinished();
              }
              service.g(0);
            }
          });
        }
      });
    }

  }

  /**
   * Runs the same finishing callback as the success path of RecapResultListener, on whichever
   * thread runs this task.
   */
  static class StartDetectTask implements Runnable {

    final FaceLivenessService service;

    StartDetectTask(FaceLivenessService service) {
      this.service = service;
    }

    @Override
    public void run() {
      service.a(new ActionCallback() {
        @Override
        public void onComplete() {
          if (service.actionListener != null) {
            service.actionListener.onDetectFinished();
          }
          service.g(0);
        }
      });
    }
  }

  static class FrameProcessTask implements Runnable {

    final FaceLivenessService service;
    final FaceFrame frame;

    FrameProcessTask(FaceLivenessService service, FaceFrame frame) {
      this.service = service;
      this.frame = frame;
    }

    @Override
    public void run() {
      try {
        // State 5 gates each frame; f is called only when, in that state, a accepts the frame's
        // data, size and angle.
        if (FaceContextHolder.getInstance().getDetectState().getState() == 5
            && service.a(frame.getImageData(), frame.getImageWidth(),
            frame.getImageHeight(), frame.getImageAngle())) {
          service.f(frame);
        }
      } catch (Throwable tr) {
        LogUtil.error("FaceLivenessService", tr);
      }
    }
  }

  static class StepFinishCallback implements ActionCallback {

    final FaceLivenessService service;
    final int step;
    final Bundle bundle;

    StepFinishCallback(FaceLivenessService service, int step, Bundle bundle) {
      this.service = service;
      this.step = step;
      this.bundle = bundle;
    }

    @Override
    public void onComplete() {
      // The step and bundle captured at creation are passed to d before pendingCallback is
      // cleared.
      service.d(step, bundle);
      service.pendingCallback = null;
    }
  }

  static class CameraReadyTask implements Runnable {

    final FaceLivenessService service;

    CameraReadyTask(FaceLivenessService service) {
      this.service = service;
    }

    @Override
    public void run() {
      try {
        // Polls the shared camera-ready flag at most 50 times, 100 ms apart, blocking the running
        // thread for up to about five seconds.
        for (int i = 0; i < 50; i++) {
          if (FaceContextHolder.getInstance().isCameraReady()) {
            break;
          }
          Thread.sleep(100L);
        }
      } catch (InterruptedException e) {
        // An interrupt ends the wait early but still falls through to the final readiness check.
        LogUtil.error("FaceLivenessService", e);
      }

      // v runs only if the camera became ready; on timeout nothing is called.
      if (FaceContextHolder.getInstance().isCameraReady()) {
        service.v();
      }
    }
  }

  static class DetectTypeTask implements Runnable {

    final FaceLivenessService service;
    final LivenessDetector.DetectType type;

    DetectTypeTask(FaceLivenessService service, LivenessDetector.DetectType type) {
      this.service = service;
      this.type = type;
    }

    @Override
    public void run() {
      // DONE is never passed on, and no type is passed on once the shared state reports that
      // detection has stopped.
      if (type != LivenessDetector.DetectType.DONE
          && FaceContextHolder.getInstance().getDetectState().isDetecting()) {
        service.a(type);
      }

    }
  }

  /**
   * Moves the recorded video to the success path and reports it, then runs the chained callback.
   */
  static class SaveSuccessVideoCallback implements ActionCallback {

    final FaceLivenessService service;
    final ActionCallback callback;

    SaveSuccessVideoCallback(FaceLivenessService service, ActionCallback callback) {
      this.service = service;
      this.callback = callback;
    }

    @Override
    public void onComplete() {
      try {
        if (service.videoPath != null) {
          // The target path comes from a("videoS") and is stored as videoS in the shared result.
          String path = service.a("videoS");
          FileUtil.renameTo(service.videoPath, path);
          FaceContextHolder.getInstance().getLivenessResult().setVideoS(path);
          LogUtil.debug("FaceLivenessService", "[saveSuccessVideo] videoPath=" + path);
        }

        // The second check reads the stored path back, so the report is sent only when the rename
        // step set it.
        if (service.videoPath != null && FaceContextHolder.getInstance().getLivenessResult().getVideoS()
            != null) {
          Bundle bundle = new Bundle();
          // Callback type 5 carries the file path and an isSuccessful flag of true.
          bundle.putInt("K_CALLBACK_TYPE", 5);
          bundle.putString("filepath", FaceContextHolder.getInstance().getLivenessResult().getVideoS());
          bundle.putBoolean("isSuccessful", true);
          service.a(bundle);
        }

        // An exception earlier in the try block skips the chained callback; the exception is only
        // logged and tracked.
        if (callback != null) {
          callback.onComplete();
        }

        LogUtil.debug("FaceLivenessService", "[saveSuccessVideo] ... end");
      } catch (Throwable t) {
        LogUtil.error("FaceLivenessService", t);
        AuthTracker.getInstance().trackError(t);
      }

    }
  }

  /**
   * Mirrors SaveSuccessVideoCallback, using a("videoF"), the videoF result slot and isSuccessful
   * false.
   */
  static class SaveFailureVideoCallback implements ActionCallback {

    final FaceLivenessService service;
    final ActionCallback callback;

    SaveFailureVideoCallback(FaceLivenessService service, ActionCallback callback) {
      this.service = service;
      this.callback = callback;
    }

    @Override
    public void onComplete() {
      try {
        if (service.videoPath != null) {
          String path = service.a("videoF");
          FileUtil.renameTo(service.videoPath, path);
          FaceContextHolder.getInstance().getLivenessResult().setVideoF(path);
          LogUtil.debug("FaceLivenessService", "[saveFailureVideo] videoPath=" + path);
        }

        if (service.videoPath != null && FaceContextHolder.getInstance().getLivenessResult().getVideoF()
            != null) {
          Bundle bundle = new Bundle();
          bundle.putInt("K_CALLBACK_TYPE", 5);
          bundle.putString("filepath", FaceContextHolder.getInstance().getLivenessResult().getVideoF());
          bundle.putBoolean("isSuccessful", false);
          service.a(bundle);
        }

        if (callback != null) {
          callback.onComplete();
        }

        LogUtil.debug("FaceLivenessService", "[saveFailureVideo] ... end");
      } catch (Throwable t) {
        LogUtil.error("FaceLivenessService", t);
        AuthTracker.getInstance().trackError(t);
      }

    }
  }

  static class SendResultTask implements Runnable {

    final FaceLivenessService service;
    final Bundle bundle;

    SendResultTask(FaceLivenessService service, Bundle bundle) {
      this.service = service;
      this.bundle = bundle;
    }

    @Override
    public void run() {
      // Wraps a(bundle) so that any failure is logged and printed instead of escaping the running
      // thread.
      try {
        service.a(bundle);
      } catch (Throwable t) {
        LogUtil.error("FaceLivenessService", t);
        t.printStackTrace();
      }
    }
  }

  static class ProcessFrameTask implements Runnable {

    final FaceLivenessService service;
    /**
     * Holds the caller's array by reference, so a sees the buffer's contents at the moment the
     * task runs.
     */
    final byte[] data;
    final int width;
    final int height;
    final int angle;

    ProcessFrameTask(FaceLivenessService service, byte[] data, int width, int height, int angle) {
      this.service = service;
      this.data = data;
      this.width = width;
      this.height = height;
      this.angle = angle;
    }

    @Override
    public void run() {
      try {
        service.a(data, width, height, angle);
      } catch (Throwable tr) {
        LogUtil.error("FaceLivenessService", tr);
      }
    }
  }

  /**
   * Listener for session events; only onDetectFinished is called by the shown code, from the
   * finishing callbacks.
   */
  public interface FaceListener {

    void onStart();

    void onCancel();

    void onStop();

    void onError(int type, Bundle bundle);

    void onActionChanged(LivenessDetector.DetectType detectType, int step, int totalStep);

    void onActionProgress(LivenessDetector.DetectType detectType, int step, int totalStep);

    void onStepFinished(int resultCode, Bundle bundle);

    void onFrame(FaceFrame frame);

    void onPause();

    void onResume();

    void onDetectFinished();
  }

  /**
   * Maps each action type to a raw resource id, read through getResId.
   */
  private enum ActionType {
    BLINK(R.raw.face_blink),
    MOUTH(R.raw.face_open_mouth),
    POS_PITCH_DOWN(R.raw.face_pitch_up),
    POS_PITCH_UP(R.raw.face_pitch_up),
    POS_YAW(R.raw.face_yaw_left_right);

    int resId;

    ActionType(int id) {
      this.resId = id;
    }

    public int getResId() {
      return resId;
    }
  }
}
