/** Stand-in for the face-liveness SDK's AuthContext: the entry that runs a liveness check in the SDK's own camera screens, and the context (wrapping the caller's) that its steps start those screens from. Those screens and their detector are not here (a plain stand-in, like a sign-in service): no check ever passes; process reports an error with no result, and a restart or an end closes the session. */
package com.alibaba.security.biometrics;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.security.biometrics.facerecognition.IFaceRecognizer;

public class AuthContext extends ContextWrapper {
    public enum AuthType {
        BIO_FACE
    }

    /** What the liveness session tells its caller. */
    public interface AuthCallback {
        void doRecord(Bundle bundle);

        int onBeforeRetry(AuthContext authContext, Bundle bundle);

        void onError(AuthContext authContext, int errorCode, Bundle bundle);

        void onFinish(Bundle bundle);

        void onMessage(AuthContext authContext, String message, Bundle bundle);

        void onRecordVideo(AuthContext authContext, String path, boolean success);

        void onSuccess(AuthContext authContext, Bundle bundle);
    }

    /** The error code reported when no liveness check can run. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IFaceRecognizer faceRecognizer;
    private AuthCallback callback;

    private Bundle authParams;
    private BaseAuthProcessor actualProcessor;

    public AuthContext(Context context) {
        super(context);
        this.context = context;
    }

    public static String getVersion() {
        return "";
    }

    public Context getContext() {
        return context;
    }

    public void setFaceRecognizer(IFaceRecognizer recognizer) {
        this.faceRecognizer = recognizer;
    }

    public IFaceRecognizer getFaceRecognizer() {
        return faceRecognizer;
    }

    /** Starts a session; with no liveness screens here, it ends in an error on the main thread. */
    public void process(AuthType type, Bundle params, AuthCallback callback) {
        this.callback = callback;
        this.authParams = params;
        if (callback == null) {
            return;
        }
        handler.post(() -> callback.onError(this, ERROR_NOT_AVAILABLE, new Bundle()));
    }

    /** No screen is left to retry on: the session ends. */
    public void restartLivenessDetect(Bundle extInfo) {
        endLivenessDetect(ERROR_NOT_AVAILABLE, extInfo);
    }

    public void endLivenessDetect(int result, Bundle extInfo) {
        AuthCallback current = callback;
        callback = null;
        if (current != null) {
            Bundle bundle = extInfo == null ? new Bundle() : extInfo;
            handler.post(() -> current.onFinish(bundle));
        }
    }

    /** The parameters of the running session (null before one starts). */
    public Bundle getAuthParams() {
        return authParams;
    }

    public AuthCallback getAuthCallback() {
        return callback;
    }

    /** The callback of a session that a step runs directly (without process). */
    public void setAuthCallback(AuthCallback callback) {
        this.callback = callback;
    }

    /** The step that runs the session now. */
    public void setActualProcessor(BaseAuthProcessor processor) {
        this.actualProcessor = processor;
    }

    public BaseAuthProcessor getActualProcessor() {
        return actualProcessor;
    }
}
