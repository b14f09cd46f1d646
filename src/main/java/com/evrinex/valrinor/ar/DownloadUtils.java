/*
 * Fetches a 3D model's OBJ geometry and PNG texture into the app's private files directory, one
 * pair per id, and tells a caller's Handler when both are present. downloadModel decides under the
 * instance lock which files are missing, marks the id in downIds, and hands the transfers to the
 * thread pool. There, downFile streams each file with one retry and records its advertised length
 * in lenMap. Later calls for an id still in downIds compare on-disk sizes with lenMap before
 * reporting. sendMessage sends what=256 with the id as obj, throttled per id through timeMap.
 */
package com.evrinex.valrinor.ar;

import android.os.Handler;
import android.os.Message;

import com.evrinex.valrinor.ValriNorApplication;
import com.evrinex.valrinor.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

public final class DownloadUtils {
    public static class InstanceHolder {
        public static final DownloadUtils INSTANCE = new DownloadUtils();
    }

    public static DownloadUtils getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DownloadUtils() {
    }

    // Tasks beyond the running threads wait in the queue
    public Executor service = new ThreadPoolExecutor(Math.min(Runtime.getRuntime().availableProcessors() * 6, 50), 50, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), (Runnable r, ThreadPoolExecutor executor) ->{});
    public HashSet<String> downIds = new HashSet<String>();
    public String base_url = "https://products.example/i/";
    public final String model= "/model";
    public final String OBJ_EXT = ".obj";
    public final String PNG_EXT = ".png";
    public final String OBJ_NORMAL = "-norm";

    /**
     * Returns false while the id is marked in downIds; otherwise true when either the .obj or the
     * .png file is absent.
     */
    public synchronized boolean needDownloading(String id) {
        if (downIds.contains(id)) return false;
        String objName = id + OBJ_EXT;
        String textName = id + PNG_EXT;
        boolean eObj = existsFile(objName);
        boolean eTxt = existsFile(textName);
        if (!eObj || !eTxt) {
            return true;
        }
        return false;
    }

    public final boolean existsFile(String fileName) {
        String path = ValriNorApplication.getApp().getFilesDir().getPath() + "//";
        File file = new File(path + fileName);
        if (file.exists()) {
            Log.d("sss", "file= " + file.getAbsolutePath());
            return true;
        }
        return false;
    }

    /**
     * A missing file and an empty file both yield 0.
     */
    public final long getFileLen(String fileName) {
        String path = ValriNorApplication.getApp().getFilesDir().getPath() + "//";
        File file = new File(path + fileName);
        if (file.exists()) {
            return file.length();
        }
        return  0;
    }

    /**
     * lenMap is keyed by file name and holds the Content-Length seen by downFile; timeMap is keyed
     * by id and holds the time of the last message sent for it.
     */
    public HashMap<String, Integer> lenMap = new HashMap<String, Integer>();
    public HashMap<String, Long> timeMap = new HashMap<String, Long>();


    /**
     * The whole check-and-mark runs under the instance lock, so two callers cannot both queue the
     * same id. The transfers themselves run on pool threads after this method returns.
     */
    public synchronized void downloadModel(String id, String objUrl, String textUrl, Handler handler) {
        String objName = id + OBJ_EXT;
        String textName = id + PNG_EXT;
        boolean eObj = existsFile(objName);
        boolean eTxt = existsFile(textName);
        if (downIds.contains(id)) {
            // Already downloading: report only once both files have reached their full length
            Integer objlen = lenMap.get(objName);
            Integer textlen = lenMap.get(textName);
            // A Content-Length of -1 (unknown) makes the size check pass as soon as the file
            // exists.
            if (eObj && eTxt && objlen != null && getFileLen(objName) >= objlen && textlen != null && getFileLen(textName) >= textlen) {
                sendMessage(id, 0, handler);
                return;
            } else {
                return;
            }
        } else {
            if (eObj && eTxt) {
                sendMessage(id, 0, handler);
                return;
            } else {
                // Nothing shown removes the id after a successful download, so later calls for it
                // take the length-check branch above.
                downIds.add(id);
            }
        }
        Log.d("ht", "objUri= " + objUrl + "  pngUri= " + textUrl);
        // Only the missing file is fetched; with both missing, the task downloads them one after
        // the other and reports only if both succeed.
        if (!eObj && eTxt) {
            service.execute(new Runnable() {
                @Override
                public void run() {
                    boolean t1 = downFile(id, objUrl, objName);
                    if (t1) {
                        sendMessage(id, 0, handler);
                    }
                }
            });
        } else if(!eTxt && eObj){
            service.execute(new Runnable() {
                @Override
                public void run() {
                    boolean t2 = downFile(id, textUrl, textName);
                    if (t2) {
                        sendMessage(id, 0, handler);
                    }
                }
            });
        } else {
            service.execute(new Runnable() {
                @Override
                public void run() {
                    // Both downloads run even if the first fails.
                    boolean t1 = downFile(id, objUrl, objName);
                    boolean t2 = downFile(id, textUrl, textName);
                    if (t1 && t2) {
                        sendMessage(id, 0, handler);
                    }
                }
            });
        }
    }

    public final synchronized void sendMessage(String id, long delay, Handler handler) {
        if (handler != null) {
            // Throttle repeated notifications for the same id
            if (!timeMap.containsKey(id) || System.currentTimeMillis() - timeMap.get(id) > 800) {
                timeMap.put(id, System.currentTimeMillis());
                Message msg = Message.obtain();
                msg.what = 256;
                msg.obj = id;
                // The throttle time is taken when the message is queued, not when the delay
                // expires.
                handler.sendMessageDelayed(msg, delay);
            }
        }
    }
    public final boolean downFile(String id, String uri, String fileName) {
        Log.d("sss", "down start: " + fileName);
        int counter = 0;
        boolean success = false;
        FileOutputStream os = null;
        HttpsURLConnection httpConn = null;
        InputStream inputStream = null;
        URL u;
        // At most two attempts: counter goes 0 to 1 after a first failure and 1 to 2 after a
        // second, ending the loop.
        do {
            try {
                u = new URL(uri);
                httpConn = (HttpsURLConnection) u.openConnection();
                httpConn.setConnectTimeout(5000);
                httpConn.setRequestMethod("GET");
                httpConn.setDoInput(true);
                httpConn.connect();
                inputStream = httpConn.getInputStream();
                int len = httpConn.getContentLength();
                synchronized (this) {
                    // Recorded before the body is read, so a concurrent downloadModel sees the
                    // target length while the file is still growing.
                    lenMap.put(fileName, len);
                }
                // Mode 0 is private mode, which replaces any existing file of that name.
                os = ValriNorApplication.getApp().openFileOutput(fileName, 0);
                byte[] buffer = new byte[2048];
                int length = 0;
                while((length = inputStream.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
                os.flush();
                os.close();
                inputStream.close();
                Log.d("sss", "down succ: " + fileName + " size= " + len);
                success = true;
                httpConn.disconnect();
                break;
            } catch (Exception e) {
                e.printStackTrace();
                closeQuietly(os);
                closeQuietly(inputStream);
                // Remove the partial file so a later call does not treat it as complete
                ValriNorApplication.getApp().deleteFile(fileName);
                // Last attempt failed: allow a later retry of this id
                synchronized (this) {
                    // Counter is checked before the increment, so the id is released only when the
                    // second attempt fails.
                    if (downIds.contains(id) && counter == 1) {
                        downIds.remove(id);
                    }
                }
                counter++;
                Log.d("sss", "down fail: " + "counter= " + counter + " cause= " + e.getMessage());
                if (httpConn != null) {
                    httpConn.disconnect();
                }
            }
        } while (counter < 2 && !success);
        return success;
    }

    /**
     * Close errors are swallowed so the cleanup in the catch block always reaches deleteFile.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
