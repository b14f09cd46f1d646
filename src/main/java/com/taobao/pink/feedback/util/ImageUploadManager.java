/*
 * Starts an asynchronous upload of a local image through the uploader returned by UploaderCreator
 * and returns, right away, the object URL it expects the file to have. The single instance takes
 * its biz type from the feedback config when it is first created. Each call builds a date-based
 * folder and a file name, passes both as meta info to the upload task, then URL-encodes them to
 * form the returned address. The URL is assembled without waiting for the upload, so it says
 * nothing about whether the upload succeeded.
 */
package com.taobao.pink.feedback.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taobao.pink.feedback.FeedbackAdapter;
import com.taobao.pink.feedback.FeedbackLauncher;
import com.taobao.pink.feedback.FeedbackPojo;
import com.brinoro.export.ITaskListener;
import com.brinoro.export.IUploaderManager;
import com.brinoro.export.IUploaderTask;
import com.brinoro.export.UploaderCreator;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ImageUploadManager {

    /**
     * Overwritten in the constructor by the config's ossBizType, even if that value is null.
     */
    private String mOssBizType = "pink_feedback_oss";

    private ImageUploadManager() {
        FeedbackPojo pojo = FeedbackAdapter.getInstance().getConfigPojo();
        mOssBizType = pojo.ossBizType;
    }

    private static volatile ImageUploadManager mInstance = null;

    /**
     * Double-checked locking; volatile makes the fully constructed instance visible to threads
     * that skip the lock.
     */
    public static ImageUploadManager getInstance() {
        if (mInstance == null) {
            synchronized (ImageUploadManager.class) {
                if (mInstance == null) {
                    mInstance = new ImageUploadManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Returns an empty string, and starts no upload, when no uploader is available or strImagePath
     * is null.
     */
    public String uploadImageAsync(final String strImagePath, ITaskListener listener) {
        final IUploaderManager uploaderManager = UploaderCreator.get();

        String objectUrl = "";

        if (uploaderManager == null) {
            return objectUrl;
        }

        if (strImagePath == null) {
            return objectUrl;
        }

        //generate folder&name
        String folder = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA).format(new Date()) +
            "_Android";

        File file = new File(strImagePath);
        // The timestamp name is only a fallback; file.getName() below replaces it.
        String name = System.currentTimeMillis() + ".jpg";

        try {
            name = file.getName();
        }catch(Exception e){
            //safe code
        }

        // When a UTDID exists, the name becomes its 32-character MD5 hex, an underscore and the
        // file name, as in <hash>_shot.jpg.
        String utdid = FeedbackLauncher.getInstance().getUTDID();
        if (utdid != null) {
            name = String.format("%s_%s", PinkUtils.getMD5(utdid.getBytes()), name);
        }

        final Map<String, String> metaInfo = new HashMap<>();
        metaInfo.put("pink_file_folder", folder);
        metaInfo.put("pink_file_name", name);

        IUploaderTask task = new IUploaderTask() {

            @NonNull
            @Override
            public String getFilePath() {
                return strImagePath;
            }

            @Nullable
            @Override
            public String getFileType() {
                return null;
            }

            @NonNull
            @Override
            public String getBizType() {
                return mOssBizType;
            }

            @Nullable
            @Override
            public Map<String, String> getMetaInfo() {
                return metaInfo;
            }
        };

        // The upload runs asynchronously; the URL below is built without waiting for it.
        uploaderManager.uploadAsync(task, listener, null);

        //object url
        try {
            // URLEncoder does form encoding and turns spaces into +, so + is replaced by %20 to
            // suit a path segment. If encoding fails, the raw values are used.
            folder = URLEncoder.encode(folder, "UTF-8").replace("+", "%20");
            name = URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        } catch (Exception e1) {
            //safe code
        }

        FeedbackPojo pojo = FeedbackAdapter.getInstance().getConfigPojo();
        // No separator is inserted between ossScheme and ossBucketName, and the bucket is joined
        // to ossEndpoint with a dot, giving scheme + bucket.endpoint/folder/name.
        objectUrl = String.format("%s%s.%s/%s/%s", pojo.ossScheme, pojo.ossBucketName,pojo.ossEndpoint, folder, name);

        return objectUrl;
    }
}
