/*
 * Produces cover images for a video: a JPEG keyframe saved by a background task and, optionally,
 * an APNG made by a frame loader. Both files are named from the video path's hash, under a
 * "taopai" folder in the public Pictures directory. Each request builds one ResultMerger that
 * knows how many results to expect. Each producer reports to it on the main thread, and when the
 * count reaches zero the callback receives both files, with null for any that failed or was not
 * requested. APNG work runs only while a remote config flag reads "true".
 */
package com.taobao.taopai.business.edit;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.shortvideo.video.frame.ApngFrameLoader;
import com.taobao.orange.OrangeConfig;
import com.taobao.taopai.business.util.MediaUtil;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 视频封面生成器
 */

public class VideoCoverGenerator {

    /**
     * Counts down outstanding results before firing the callback; all reports must arrive on the
     * main thread, since needCallback throws otherwise, so the counter is only changed from one
     * thread.
     */
    private static class ResultMerger{
        private File mJpgFile;
        private File mApngFile;
        /**
         * Held weakly, so if the caller drops its callback before both results arrive, the final
         * result is only logged.
         */
        WeakReference<OnGetCoverCallback> mCallback;
        /**
         * Results still expected: 2 when JPEG and APNG are both requested, 1 otherwise; further
         * reports after zero drive it negative and never fire again.
         */
        private int mResultCount;
        public ResultMerger(int resultCount, OnGetCoverCallback callback) {
            mResultCount = resultCount;
            mCallback = new WeakReference<>(callback);
        }

        public void setJpgFile(File jpgFile) {
            mJpgFile = jpgFile;
            needCallback();
        }

        public void setApngFile(File apngFile) {
            mApngFile = apngFile;
            needCallback();
        }

        /**
         * With a count of 2, if the JPEG arrives first the count drops to 1 and nothing fires;
         * when the APNG arrives it reaches 0 and the callback gets both files, in either order,
         * because each setter stores its file before counting.
         */
        private void needCallback() {
            if(Looper.myLooper() != Looper.getMainLooper()) {
                throw new RuntimeException("Callback not in main thread!");
            }
            mResultCount--;
            if(mResultCount == 0) {
                OnGetCoverCallback callback = mCallback.get();
                Log.d("VideoCoverGenerator", "get all result");
                if(callback != null){
                    callback.onGetCover(mJpgFile, mApngFile);
                } else {
                    Log.d("VideoCoverGenerator", "callback is released");
                }
            }
        }
    }

    /**
     * 获取视频封面。
     *
     * @param callback 获取到完整路径之后的回调
     */
    public void getCover(String videoPath, int selectTimeMs, boolean getApng, OnGetCoverCallback callback) {
        // Both producers share one merger with a count of 2, so the callback fires once after both
        // finish; otherwise only the JPEG is made and the callback's apngFile is null.
        if(getApng && apngEnable()) {
            ResultMerger merger = new ResultMerger(2, callback);
            saveJpg(videoPath, selectTimeMs, merger);
            saveApng(videoPath, selectTimeMs,  merger);
        } else {
            ResultMerger merger = new ResultMerger(1, callback);
            saveJpg(videoPath, selectTimeMs, merger);
        }
    }

    public void getJpgCover(String videoPath, int selectTimeMs, OnGetCoverCallback callback){
        ResultMerger merger = new ResultMerger(1, callback);
        saveJpg(videoPath, selectTimeMs, merger);
    }

    public void getApngCover(String videoPath, int selectTimeMs, OnGetCoverCallback callback){
        // When disabled, the callback runs at once on the caller's thread with two nulls and no
        // merger is involved.
        if(!apngEnable()) {
            callback.onGetCover(null, null);
            return;
        }
        ResultMerger merger = new ResultMerger(1, callback);
        saveApng(videoPath, selectTimeMs,  merger);
    }

    private void saveApng(String videoPath, int selectTimeMs, final ResultMerger merger) {
        Log.d("VideoCoverGenerator", "start save apng");
        File rootPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "taopai");
        String filename = rootPath + File.separator + videoPath.hashCode() + ".apng.temp";
        ApngFrameLoader.getFrameByTime(videoPath, filename, selectTimeMs, 2000L, new ApngFrameLoader.OnFrameListener() {
            @Override
            public void onStartFormat() {

            }

            @Override
            public void onSuccess(String savePath, int frameIndex) {

            }

            @Override
            public void onSuccess(String path) {

            }

            // Of the listener's methods, only this overload and onError report to the merger.
            @Override
            public void onSuccess(File gifFile) {
                report(gifFile);
            }

            @Override
            public void onFinishFormat() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("VideoCoverGenerator", "apng cover: fail " + e);
                report(null);
            }

            /** The merger takes results on the main thread only; a failed cover counts as null. */
            private void report(File apngFile) {
                new Handler(Looper.getMainLooper()).post(() -> merger.setApngFile(apngFile));
            }
        });
    }

    /**
     * The AsyncTask saves the frame off the main thread and delivers it in onPostExecute on the
     * main thread, which meets the merger's thread check.
     */
    private void saveJpg(String videoPath, int selectTimeMs, ResultMerger merger) {
        Log.d("VideoCoverGenerator", "start save jpg");
        new SaveJpgCoverTask(videoPath, selectTimeMs, merger).execute();
    }


    private boolean apngEnable(){
        // A missing config value falls back to "true", so APNG stays enabled unless the flag is
        // set to another value.
        return TextUtils.equals(OrangeConfig.getInstance().getConfig("ugc_publisher", "apng_cover_enable", "true"), "true");
    }

    private class SaveJpgCoverTask extends AsyncTask<Void, Void, File> {
        private String mLocalVideoPath;
        private int mSelectTimeMs;
        private ResultMerger mResultMerger;

        public SaveJpgCoverTask(String localVideoPath, int selectTimeMs, ResultMerger resultMerger) {
            mLocalVideoPath = localVideoPath;
            mSelectTimeMs = selectTimeMs;
            mResultMerger = resultMerger;
        }

        @Override
        protected File doInBackground(Void... params) {
            File jpgResult = null;
            // Any exception, a null frame or a failed save leaves jpgResult null, which the merger
            // passes on as a missing JPEG.
            try {
                Bitmap bp = MediaUtil.getKeyFrame(mLocalVideoPath, mSelectTimeMs, -1);
                if (null != bp) {
                    File rootPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "taopai");
                    String fileName = mLocalVideoPath.hashCode() + ".jpg";
                    boolean bresult = MediaUtil.saveToFile(rootPath.getPath(), fileName, bp);
                    if (bresult) {
                        jpgResult = new File(rootPath, fileName);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return jpgResult;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            Log.d("VideoCoverGenerator", "jpg cover:  " + (file == null ? "fail" : file.getPath()));
            mResultMerger.setJpgFile(file);
        }
    }

    public interface OnGetCoverCallback {
        void onGetCover(File jpgFile, File apngFile);
    }

    /**
     * Swaps everything after the last dot for ".apng", so "/x/cover.jpg" becomes "/x/cover.apng";
     * that path is returned only if the file exists and is readable, otherwise defaultPath is
     * returned.
     */
    public static String tryGetApngPath(String jpgPath, String defaultPath) {
        int index = jpgPath.lastIndexOf('.');
        String apngPath = jpgPath.substring(0, index) + ".apng";

        File apngFile = new File(apngPath);

        if (apngFile.exists() && apngFile.canRead()) {
            return apngPath;
        } else {
            return defaultPath;
        }
    }
}
