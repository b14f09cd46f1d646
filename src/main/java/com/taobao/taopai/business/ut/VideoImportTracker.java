/*
 * Measures one video import and reports the result to TixelMission and MediaModuleTracker.
 * onImportBegin reads the source file's format, reports the start and notes the start time. The
 * muxer callbacks count the video samples written while importing. onImportEnd reads the cached
 * output's format and closes the import record as failed, or as successful with that count
 * attached.
 */
package com.taobao.taopai.business.ut;

import android.media.MediaFormat;
import android.support.annotation.Nullable;

import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.bean.VideoTrack;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.business.util.MediaUtil;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.tracking.MediaMuxerTracker;
import com.taobao.taopai.tracking.TixelMission;
import com.taobao.taopai.tracking.VideoImportStatisticsCollector;
import com.taobao.taopai.util.Throwables;
import com.taobao.taopai.utils.TixelUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VideoImportTracker implements MediaMuxerTracker, VideoImportStatisticsCollector {
	public static final String FUNCTION_IMPORT = "import";
	public static final String KEY_MEDIA_TRACK = "mediaTrack";
    private TaopaiParams params;
    private long startTimeMillis;

    private TixelMission mTixelMission;
    /**
     * Video samples written since the last onStart; it is stored as totalFrame on the success
     * record.
     */
    private long mTotalVideoFrameCount = 0;

    public VideoImportTracker(TaopaiParams params, SessionClient sc) {
        this.params = params;
        mTixelMission = new TixelMission(sc);
    }

    @Override
    public void onImportBegin(String videoPath) {
        MediaFormat fileInfo = null;
        try {
            fileInfo = MediaUtil.getMediaFileInfo(videoPath);
        } catch (Throwable e) {
            // ignore error
        }
        MediaModuleTracker.TRACKER.onVideoImportStart(params, videoPath, fileInfo);
        // The start time is taken after the source format has been read, so that read is not
        // counted in elapsedMillis.
        startTimeMillis = Tracker.now();
        mTixelMission.functionStart(FUNCTION_IMPORT);
    }

    @Override
    public void onImportEnd(@Nullable Throwable error, @Nullable File cacheFile) {
        long now = Tracker.now();
        long elapsedMillis = now - startTimeMillis;
        MediaFormat fileInfo = null;
        // A null cacheFile makes getAbsolutePath throw inside this try; the catch absorbs it and
        // fileInfo stays null.
        try {
            fileInfo = MediaUtil.getMediaFileInfo(cacheFile.getAbsolutePath());
        } catch (Throwable e) {
            //ignore error
        }
        Log.i("VideoImportTracker", "elapsedMillis = " + elapsedMillis);

        if(null != error){
        	// Import failures always use error code -1, with the text from Throwables.toString as
        	// the message.
        	String errorMessage = Throwables.toString(error);
        	TixelMission.Error importError = new TixelMission.Error(-1, errorMessage);
			this.mTixelMission.functionEnd(FUNCTION_IMPORT, false, importError);
		}else{
        	MediaTrack mediaTrack = new MediaTrack();
        	VideoTrack videoTrack = TixelUtils.getMediaTrackByMediaFormat(fileInfo);
        	videoTrack.info.totalFrame = mTotalVideoFrameCount;
			mediaTrack.addTrack(videoTrack);

			Map<String,Object> extraMap = new HashMap<>();
			extraMap.put(KEY_MEDIA_TRACK, mediaTrack);
			mTixelMission.functionEnd(FUNCTION_IMPORT, extraMap);
		}

        // MediaModuleTracker gets the result after the mission record on both paths, with the same
        // elapsed time that was logged.
        MediaModuleTracker.TRACKER.onVideoImportResult(params, error, elapsedMillis, cacheFile, fileInfo);
    }

    public MediaMuxerTracker getMediaMuxerTracker() {
        return this;
    }

    @Override
    public void onStart() {
        mTotalVideoFrameCount = 0;
    }

    @Override
    public void onStop() {
        Log.i("VideoImportTracker", "mTotalVideoFrameCount = " + mTotalVideoFrameCount);
    }

    @Override
    public void onWriteMediaSimple(MediaFormat mediaFormat) {
        String mimeType = mediaFormat.getString(MediaFormat.KEY_MIME);
        if (mimeType.startsWith("video/")) {
            mTotalVideoFrameCount += 1;
        }
    }
}
