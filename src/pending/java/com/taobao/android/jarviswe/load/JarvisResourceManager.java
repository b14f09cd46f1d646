/*
 * Keeps downloaded config resources on disk under a jarvis folder in the app's files directory,
 * with one subfolder per resource type and each file named after its expected md5.
 * getResourceContent returns a cached file's text when its digest matches. Otherwise it deletes
 * the file, fetches a new copy through the MRT DownloadService and blocks the caller for up to 20
 * seconds. cleanResourceFile removes files whose names are not in a given md5 list, and
 * cleanAllJarvisFileIfNeed wipes the whole folder once it grows past 100 MB. The single instance
 * is built lazily and needs JarvisEngine's context to be set at first use.
 */
package com.taobao.android.jarviswe.load;

import com.taobao.android.jarviswe.JarvisEngine;
import com.taobao.android.jarviswe.util.JarvisLog;
import com.taobao.mrt.MRTServiceManager;
import com.taobao.mrt.service.DownloadService;
import com.tmall.android.dai.internal.util.FileUtil;
import com.tmall.android.dai.internal.util.Md5;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class JarvisResourceManager {

    public enum JarvisResourceType {
        RESOURCE_SCENE_CONFIG,
        RESOURCE_LAYER_CONFIG
    }

    /**
     * All three paths end with a separator, so a file name can be appended directly, e.g.
     * sceneConfigDir + md5.
     */
    private String jarvisDir;//根目录
    private String sceneConfigDir;//场景配置目录
    private String layerConfigDir;//实验层配置目录

    private static JarvisResourceManager instance;

    private JarvisResourceManager() {
        jarvisDir = JarvisEngine.getInstance().getContext().getFilesDir().getAbsolutePath() + File.separator
                + "jarvis" + File.separator;
        sceneConfigDir = jarvisDir + "sceneConfig" + File.separator;
        layerConfigDir = jarvisDir + "layerConfig" + File.separator;
    }

    /**
     * 获取文件夹大小
     * @param file File实例
     * @return long 返回字节
     */
    private long computeSize(File file) {
        // Sums file lengths recursively through subfolders. A missing path or a plain file gives
        // 0, because listFiles returns null for both.
        if (file == null) {
            return 0;
        } else {
            File[] fileList = file.listFiles();
            int fileCount = fileList == null ? 0 : fileList.length;
            long fileSize = 0;
            for (int i = 0; i < fileCount; i++) {
                fileSize += (fileList[i].isFile()) ? fileList[i].length() : computeSize(fileList[i]);
            }
            return fileSize;
        }
    }

    /**
     * Lazy, synchronized creation, so concurrent first calls share one instance; the constructor
     * reads JarvisEngine's context, which must already be available.
     */
    public synchronized static JarvisResourceManager getInstance() {
        if (instance == null) {
            instance = new JarvisResourceManager();
        }
        return instance;
    }

    /**
     * 根据文件目录读取内容
     *
     * @param file 文件
     * @return file不存在返回空
     */
    private static String readTextFile(File file) {
        // Each line is re-joined with "\n", so non-empty text always ends in a newline and CRLF
        // endings become LF. A null file gives the empty string, and a read error returns whatever
        // text was gathered before it, not null.
        StringBuilder sb = new StringBuilder();
        if (file == null) {
            return sb.toString();
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString;
            while ((tempString = reader.readLine()) != null) {
                sb.append(tempString);
                sb.append("\n");
            }
        } catch (Exception e) {
            JarvisLog.error("JarvisResourceManager", "readTextFile  error", e);
        } finally {
            // Closing in finally releases the file handle even when reading failed; a close error
            // is only logged.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                JarvisLog.error("JarvisResourceManager", "readTextFile close error", e);
            }
        }
        return sb.toString();
    }

    /**
     * 存储文件超过100MB时清除jarvis全部存储文件
     */
    public void cleanAllJarvisFileIfNeed() {
        try {
            File file = new File(jarvisDir);
            // The limit is 100 * 1024 * 1024 = 104,857,600 bytes, measured over everything under
            // the root, both subfolders included.
            if (computeSize(file) > 100 * 1024 * 1024) {
                FileUtil.deleteFile(file);
            }
        } catch (Throwable e) {
            JarvisLog.error("JarvisResourceManager", "cleanAllJarvisFileIfNeed error", e);
        }
    }

    /**
     * 清除不在使用中的文件
     *
     * @param resourceType 资源类型
     * @param urls         url
     * @param md5s         md5
     */
    public void cleanResourceFile(JarvisResourceType resourceType, List<String> urls, List<String> md5s) {
        try {
            File dir = null;
            if (resourceType == JarvisResourceType.RESOURCE_LAYER_CONFIG) {
                dir = new File(layerConfigDir);
            } else if (resourceType == JarvisResourceType.RESOURCE_SCENE_CONFIG) {
                dir = new File(sceneConfigDir);
            }
            // A type other than the two known ones leaves dir null, so this throws and the handler
            // below only logs. A folder that does not exist yet yields null and returns quietly.
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                String fileName = file.getName();
                // Names are matched with String.equals against md5s, so a file survives only if
                // its exact name appears in the list.
                if (!md5s.contains(fileName)) {
                    file.delete();
                }
            }
        } catch (Throwable e) {
            JarvisLog.error("JarvisResourceManager", "cleanResourceFile error", e);
        }
    }

    /**
     * 获取资源
     *
     * @param resourceType 类型
     * @param url          资源url
     * @param md5          资源md5
     * @return 返回的资源文本，一般为json格式
     */
    public String getResourceContent(JarvisResourceType resourceType, String url, final String md5) {

        String dir = null;
        if (resourceType == JarvisResourceType.RESOURCE_LAYER_CONFIG) {
            dir = layerConfigDir;
        } else if (resourceType == JarvisResourceType.RESOURCE_SCENE_CONFIG) {
            dir = sceneConfigDir;
        }

        // A null or unknown type returns null before any disk or network access.
        if (dir == null) {
            return null;
        }

        try {
            File file = new File(dir + md5);
            // The cached copy is used only when the digest from Md5.getFileMd5 equals md5 exactly
            // (String.equals, so case matters). Any other file at that path is removed so the
            // download can write a fresh copy.
            if (file.exists() && Md5.getFileMd5(file).equals(md5)) {
                return readTextFile(file);
            } else if (file.exists()) {
                //md5不匹配的文件，直接删除  
                file.delete();
            }
        } catch (Throwable e) {
            JarvisLog.error("JarvisResourceManager", "getResourceContent readTextFile error", e);
        }

        //文件不存在或者md5不匹配，下载
        final boolean[] suc = {false};
        // The download target is the same md5-named path the cache check uses, so the next call
        // finds it there.
        final File target = new File(dir + md5);
        final DownloadService service = MRTServiceManager.getInstance().getDownloadService();
        if (null != service) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // The downloader receives the md5 lowercased, while the cache check above compares it
            // as given.
            service.download(url, md5.toLowerCase(),
                    new DownloadService.DownloadCompletionCallback() {

                        @Override
                        public void onCompletion(boolean success, Exception e, String filePath) {
                            // Either an exception or a false success flag means failure.
                            if (e != null || !success) {
                                suc[0] = false;
                            } else if (filePath != null && !filePath.equalsIgnoreCase(target.getAbsolutePath())) {
                                //下载位置与目标不同时，复制到目标位置
                                File file = new File(filePath);
                                // When the downloader saved the file elsewhere, success depends on
                                // the copy to target, and the downloaded file is deleted either
                                // way. A null filePath counts as success.
                                suc[0] = FileUtil.copyFile(file, target);
                                file.delete();
                            } else {
                                suc[0] = true;
                            }
                            // Counting down in every branch releases the waiting caller as soon as
                            // the callback finishes.
                            countDownLatch.countDown();
                        }
                    });

            try {
                // Waits at most 20 seconds and does not check whether the latch was released;
                // suc[0] is then read as it stands.
                countDownLatch.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                JarvisLog.error("JarvisResourceManager", "getResourceContent DownloadService await error", e);
                // Restoring the interrupt flag lets callers further up see that the thread was
                // interrupted.
                Thread.currentThread().interrupt();
            }
        }

        // With no DownloadService registered, the wait is skipped and suc[0] stays false, so the
        // result is null.
        if (suc[0]) {
            return readTextFile(new File(dir + md5));
        }
        return null;
    }
}
