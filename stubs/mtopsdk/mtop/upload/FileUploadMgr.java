/**
 * Stand-in for the MTOP gateway SDK's FileUploadMgr: uploads files through the gateway. There is
 * no upload server: a task's file is copied into the folder that the system property
 * {@code mtopsdk.upload.dir} names, and the listener gets onStart, then onFinish with the copy's
 * file url, on the main thread. Without the folder, or with a file that can't be read, it gets the
 * SDK's network error (or a parameter error for a task without file or business code).
 */
package mtopsdk.mtop.upload;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import mtopsdk.mtop.upload.domain.UploadFileInfo;
import mtopsdk.mtop.util.ErrorConstant;

public class FileUploadMgr {

    public static final String ERRTYPE_ILLEGAL_FILE_ERROR = "ILLEGAL_FILE_ERROR";
    public static final String ERRTYPE_NETWORK_ERROR = "NETWORK_ERROR";
    /** The system property that names the upload folder. */
    public static final String UPLOAD_DIR_PROPERTY = "mtopsdk.upload.dir";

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
                String url = valid ? upload(fileInfo.getFilePath()) : null;
                if (!valid) {
                    listener.onError(ERRTYPE_ILLEGAL_FILE_ERROR, "ANDROID_SYS_INVALID_PARAM", "file path or biz code missing");
                } else if (url == null) {
                    listener.onError(ERRTYPE_NETWORK_ERROR, ErrorConstant.ERRCODE_NETWORK_ERROR, ErrorConstant.ERRMSG_NETWORK_ERROR);
                } else {
                    listener.onFinish(fileInfo, url);
                }
            }
        });
        return valid;
    }

    /** Copies the file into the upload folder: the copy's file url, or null without the folder or the file. */
    private static String upload(String path) {
        String dir = System.getProperty(UPLOAD_DIR_PROPERTY);
        if (dir == null || dir.isEmpty()) {
            return null;
        }
        File source = new File(path);
        File target = new File(dir, System.currentTimeMillis() + "_" + source.getName());
        try {
            Files.createDirectories(target.getParentFile().toPath());
            Files.copy(source.toPath(), target.toPath());
        } catch (IOException e) {
            return null;
        }
        return target.toURI().toString();
    }
}
