/*
 * Collects the results of a publish session into a Bundle under fixed string keys. The same keys
 * are then read back either by the static getters or through Intent extras in copy, which forwards
 * them to a WindVane JS bridge result. Builder setters write into one shared Bundle, so calling
 * them in a different order changes which value survives for a shared key.
 */
package com.taobao.taopai.business.session;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.taobao.windvane.jsbridge.WVResult;

import com.taobao.taopai.business.common.model.EffectSetting;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.utils.TPVideoUtil;

/**
 * 提供获取发布结果的一些辅助方法
 */
public class SessionResult {
    // 返回结果，成功
    /**
     * success result material id
     */
    public static final String KEY_TP_RETURN_MATERIAL_ID = "materialId";

    /**
     * 返回结果，视频时长
     */
    public static final String KEY_TP_RETURN_DURATION_S = "duration";

    // 返回结果，失败
    public static final String MESSAGE_FAILURE = "publish error";

    /**
     * Builds an {@code Bundle} which will comply with the result
     * callback protocol.
     */
    public static class Builder {

        /**
         * Every setter writes into this one Bundle. A later put on the same key overwrites the
         * earlier one, so "videoURL" keeps the value from whichever of setProject(TaopaiParams),
         * setVideoPath or setUploadInfo wrote it last.
         */
        private final Bundle result = new Bundle();

        public Bundle get() {
            return result;
        }

        public Builder setVideoSize(EffectSetting effectSetting) {
            result.putInt("height", effectSetting.height);
            result.putInt("width", effectSetting.width);
            return this;
        }

        public Builder setProject(TaopaiParams mTaopaiParams) {


            /* video path */
            if (mTaopaiParams.videoPath != null) {
                result.putString("videoURL", mTaopaiParams.videoPath);
            }
            /* video cover */
            result.putString("coverImage", mTaopaiParams.coverImagePath);
            result.putString(KEY_TP_RETURN_MATERIAL_ID, mTaopaiParams.materialId);

            final TaopaiParams.RecordingGuide guide = mTaopaiParams.getRecordingGuide();
            // "index" is written only when a recording guide exists.
            if (guide != null) {
                result.putInt("index", guide.index);
            }
            return this;
        }

        public Builder setSession(SessionClient session) {
            Project project = session.getProject();
            // The static type is Project, so this calls setProject(Project) and writes only the
            // music fields, not the TaopaiParams fields.
            setProject(project);
            return setVideoSize(project.getEffectSetting());
        }

        public Builder setVideoPath(String videoPath) {
            result.putString("videoURL", videoPath);
            /* duration second */
            result.putInt(KEY_TP_RETURN_DURATION_S, (int) Math.round(1.0 * TPVideoUtil.getVideoDuration(videoPath) / 1_000_000));
            return this;
        }

        public Builder setError(String message) {
            result.putString("message", message);
            return this;
        }

        public Builder setError(Throwable e) {
            // A null throwable leaves any existing "message" in place, but a throwable whose
            // getMessage() is null still overwrites it with null.
            if (e != null) {
                result.putString("message", e.getMessage());
            }
            return this;
        }

        public Builder setUploadInfo(@Nullable ShareVideoInfo videoInfo) {
            if (null != videoInfo) {
                // Only a non-null local path replaces "videoURL"; the three upload ids are written
                // even when null.
                if (null != videoInfo.mLocalVideoPath) {
                    result.putString("videoURL", videoInfo.mLocalVideoPath);
                }
                result.putString("fileId", videoInfo.fileId);
                result.putString("fileURL", videoInfo.fileUrl);
                result.putString("videoId", videoInfo.videoId);
            }
            return this;
        }

        public Builder setProject(Project project) {
            result.putString("musicPath", project.getRenderAudioTrackPath());
            float audioStartTime = project.getRenderAudioTrackStartTime();
            // The start time is stored as the float returned by the project, under a key ending in
            // "Ms".
            result.putFloat("musicStartMs", audioStartTime);
            return this;
        }
    }

    public static String getVideoPath(Bundle bundle) {
        // Returns null when no video URL was written.
        return bundle.getString("videoURL");
    }

    public static String getVideoCoverPath(Bundle bundle) {
        return bundle.getString("coverImage");
    }

    public static void copy(Intent data, WVResult wvResult) {
        // Missing string extras are passed on as null, and missing int extras become 0.
        wvResult.addData("fileId", data.getStringExtra("fileId"));
        wvResult.addData("fileURL", data.getStringExtra("fileURL"));
        wvResult.addData("videoId", data.getStringExtra("videoId"));
        wvResult.addData("height", Integer.valueOf(data.getIntExtra("height", 0)));
        wvResult.addData("width", Integer.valueOf(data.getIntExtra("width", 0)));
        wvResult.addData(KEY_TP_RETURN_DURATION_S, Integer.valueOf(data.getIntExtra(KEY_TP_RETURN_DURATION_S, 0)));
        wvResult.addData("message", data.getStringExtra("message"));
    }
}
