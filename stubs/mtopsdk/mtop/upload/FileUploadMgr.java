/**
 * Stand-in for the MTOP gateway SDK's FileUploadMgr: uploads files through the gateway. There is
 * no upload server, so each task fails cleanly: the listener gets onStart, then the SDK's network
 * error (or a parameter error for a task without file or business code), on the main thread.
 */
package mtopsdk.mtop.upload;

import android.os.Handler;
import android.os.Looper;

import mtopsdk.mtop.upload.domain.UploadFileInfo;
import mtopsdk.mtop.util.ErrorConstant;

public class FileUploadMgr {

    public static final String ERRTYPE_ILLEGAL_FILE_ERROR = "ILLEGAL_FILE_ERROR";
    public static final String ERRTYPE_NETWORK_ERROR = "NETWORK_ERROR";

    private static final FileUploadMgr INSTANCE = new FileUploadMgr();

    public static FileUploadMgr getInstance() {
        return INSTANCE;
    }

    public boolean addTask(final UploadFileInfo fileInfo, final FileUploadBaseListener listener) {
        if (listener == null) {
            return false;
        }
        final boolean valid = fileInfo != null && fileInfo.isValid();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                if (!valid) {
                    listener.onError(ERRTYPE_ILLEGAL_FILE_ERROR, "ANDROID_SYS_INVALID_PARAM", "file path or biz code missing");
                } else {
                    listener.onError(ERRTYPE_NETWORK_ERROR, ErrorConstant.ERRCODE_NETWORK_ERROR, ErrorConstant.ERRMSG_NETWORK_ERROR);
                }
            }
        });
        return valid;
    }
}
