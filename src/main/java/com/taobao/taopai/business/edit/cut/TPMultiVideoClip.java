/*
 * Prepares an edited multi-clip video on a background thread. Each clip marked as clipped is
 * trimmed into a new temp file, while unclipped clips keep their source path. If anything was
 * trimmed or deleted and every trim succeeded, two or more paths are joined natively into one
 * merged file, and a single path is used as it is. Otherwise the info's existing videoPath is
 * reported. Through UIPoster the listener gets onStartCut and then a single onFinishCut, carrying
 * flags for whether a cut or delete happened and whether it succeeded.
 */
package com.taobao.taopai.business.edit.cut;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.TPVideo;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.media.task.NativeMediaJoinTask;
import com.taobao.taopai.thread.UIPoster;
import com.taobao.taopai.utils.TPFileUtils;

import java.io.File;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class TPMultiVideoClip implements Runnable {
    private final Context context;

    private TPEditVideoInfo mEditVideoInfo;

    TPMultiVideoClip(Context context, TPEditVideoInfo editVideoInfo) {
        this.context = context;
        mEditVideoInfo = editVideoInfo;
    }

    /**
     * 视频裁剪是否成功
     */
    private boolean mClipSuccess;
    /**
     * True once any clip is trimmed or the info reports a deletion, and passed to the listener as
     * "clipped".
     */
    private boolean mHasCutOrDelete;

    void setIVideoClipListener(IVideoClipListener listener) {
        this.mIVideoClipListener = listener;
    }

    private IVideoClipListener mIVideoClipListener;

    /**
     * The listener should be set before this, since run checks it right away and skips onStartCut
     * when it is null.
     */
    public void start() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        if (mIVideoClipListener != null) {
            UIPoster.post(new Runnable() {
                @Override
                public void run() {
                    if (mIVideoClipListener != null) {
                        mIVideoClipListener.onStartCut();
                    }
                }
            });
        }


        final long startTime = System.currentTimeMillis();


        // Every slot starts as a unique temp name built from the index and the current time; slots
        // for unclipped clips are then replaced with their source path.
        final int size = mEditVideoInfo.videos.size();
        String[] paths = new String[size];
        for (int i = 0; i < size; i++) {
            paths[i] = TPFileUtils.getDefaultFileDir(context) + File.separator + "temp_clip_" + i + "_" + System.currentTimeMillis() + ".mp4";
        }
        /**
         * 先裁剪cut
         */
        mClipSuccess = true;
        boolean hasClip = false;
        for (int i = 0; i < size; i++) {
            TPVideo clipInfo = mEditVideoInfo.videos.get(i);
            if (clipInfo.clipped) {
                mHasCutOrDelete = true;
                hasClip = true;
                TPVideoClip clip = new TPVideoClip();
                // The length is endTime minus startTime, so a start of 1000 and an end of 4000
                // trims 3000 starting at 1000.
                boolean success = clip.clipVideo(clipInfo.localPath, clipInfo.startTime, clipInfo.endTime - clipInfo.startTime, paths[i]);
                // Stopping here leaves later slots holding unused temp names, but with
                // mClipSuccess false the join below is skipped and those slots are never read.
                if (!success) {
                    mClipSuccess = false;
                    break;
                }
            } else {
                paths[i] = clipInfo.localPath;
            }
        }


        String finalVideoPath = mEditVideoInfo.videoPath;

        // A deletion alone also sends the remaining clips through the join or single-path step,
        // even when no clip was trimmed.
        if (mEditVideoInfo.hasDelete) {
            mHasCutOrDelete = true;
            hasClip = true;
        }


        if (hasClip && mClipSuccess) {

            if (paths != null && paths.length > 0) {
                if (paths.length > 1) {


                    // The merged output goes to a new file, so videoPath is left intact and can be
                    // reported if the join fails.
                    finalVideoPath = TPFileUtils.getOutputFile(TPFileUtils.getDefaultFileDir(context), "temp_preview_merger");

                    NativeMediaJoinTask task = new NativeMediaJoinTask(finalVideoPath) {
                        @Override
                        protected void onComplete(final String path) {
                            postFinishCut(path);
                        }

                        @Override
                        protected void onError(Throwable throwable) {
                            RecordPageTracker.TRACKER.onMediaJoinError(throwable);
                            mClipSuccess = false;
                            // On join failure the original videoPath is reported, with clipSuccess
                            // false.
                            postFinishCut(mEditVideoInfo.videoPath);
                        }
                    };

                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        for (String videoSliceFile : paths) {
                            File file = new File(videoSliceFile);
                            retriever.setDataSource(file.getAbsolutePath());
                            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            // The retriever gives the duration in milliseconds and the join task
                            // takes microseconds, so "3000" becomes 3000000.
                            long micros = Long.parseLong(duration) * 1000;
                            task.append(file.getAbsolutePath(), micros);
                        }
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception ignored) {
                        }
                    }

                    task.start();
                    return;
                } else {
                    // With a single clip the trimmed file, or the source if it was untrimmed,
                    // becomes the result without a join.
                    finalVideoPath = paths[0];
                }
            }
        }

        // Reached on every path except the join, whose finish call is posted from onComplete or
        // onError once the join ends.
        postFinishCut(finalVideoPath);
    }

    /**
     * The flags are read when the posted runnable runs, not when it is posted.
     */
    private void postFinishCut(final String path) {
        if (mIVideoClipListener != null) {
            UIPoster.post(new Runnable() {
                @Override
                public void run() {
                    if (mIVideoClipListener != null) {
                        mIVideoClipListener.onFinishCut(mHasCutOrDelete, mClipSuccess, path);
                    }
                }
            });
        }
    }


    /**
     * Both methods are called on the thread UIPoster posts to; newPath is the file to use after
     * editing.
     */
    interface IVideoClipListener {
        void onStartCut();

        void onFinishCut(boolean clipped, boolean clipSuccess, String newPath);
    }
}
