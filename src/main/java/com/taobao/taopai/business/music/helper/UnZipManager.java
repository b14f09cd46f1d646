/*
 * Extracts a downloaded zip file into a target directory on a background HandlerThread and reports
 * the result to a listener on the main thread. unZipFile checks that the zip and the target exist,
 * then posts the extraction, which runs TPFileUtils.unzip under mLock. Success carries the
 * resulting directory and the source URL; failure carries an event with both set to null.
 */
package com.taobao.taopai.business.music.helper;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.taobao.taopai.utils.TPFileUtils;

import java.io.File;
import java.io.IOException;

public class UnZipManager {

    /**
     * Created lazily and kept afterwards. The constructor does not use the context argument.
     */
    private static volatile UnZipManager instance = null;
    private final Object mLock = new Object();

    private Handler uIHandler;
    private Handler backgroundHandler;
    private HandlerThread handlerThread;

    private UnZipManager(Context context) {
        this.uIHandler = new Handler(Looper.getMainLooper());
        handlerThread = new HandlerThread("paster res " ,Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        backgroundHandler = new Handler(handlerThread.getLooper());
    }

    public static UnZipManager getInstance(Context context){
        if (instance == null) {
            // Creation synchronizes on FileFetcher's class object, the same lock FileFetcher's own
            // creators use.
            synchronized (FileFetcher.class) {
                if (instance == null) {
                    instance = new UnZipManager(context);
                }
            }
        }

        return instance;
    }

    public static class UnZipEvent{
        public File targetDir;
        public String url;

        public UnZipEvent(File targetDir,String url) {
            this.targetDir = targetDir;
            this.url=url;
        }
    }

    public interface UnZipListener{
        public void UnZipSuccess(UnZipEvent event);
        public void UnZipFailure(UnZipEvent event);
    }

    /**
     * If the zip file or the target directory does not exist, the method returns without calling
     * the listener. event.file must not be null.
     */
    public void unZipFile(FileFetcher.FetchEvent event, File targetDir, UnZipListener unZipListener) {
        final File zipFile=event.file;
        if (!zipFile.exists()) {
            return;
        }
        if (!targetDir.exists()) {
            return;
        }
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                File unZipDir=null;
                // Extraction holds mLock, so only one unzip of this instance runs at a time.
                synchronized (mLock) {
                    try {
                        unZipDir=TPFileUtils.unzip(zipFile, targetDir, true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Success requires an existing directory to be returned. An IOException leaves
                // unZipDir null, which leads to the failure path.
                if (unZipDir != null && unZipDir.exists() && unZipDir.isDirectory()) {
                    dispatchUnZipSuccess(unZipListener,new UnZipEvent(unZipDir,event.url));
                } else {
                    dispatchUnZipFailure(unZipListener,new UnZipEvent(null,null));
                }
            }
        });
    }

    /**
     * With a null listener the result is dropped; otherwise the callback runs on the main thread.
     */
    private void dispatchUnZipSuccess(UnZipListener unZipListener, final UnZipEvent unZipEvent) {
        if (unZipListener != null) {
            final UnZipListener listener=unZipListener;
            uIHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.UnZipSuccess(unZipEvent);
                }
            });
        }
    }

    private void dispatchUnZipFailure(UnZipListener unZipListener, final UnZipEvent unZipEvent) {
        if (unZipListener != null) {
            final UnZipListener listener=unZipListener;
            uIHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.UnZipFailure(unZipEvent);
                }
            });
        }
    }
}
