/*
 * Reads a local video file's dimensions, duration and rotation on a background thread. It returns
 * a VideoInfo only when the file is readable, non-empty and exactly square, 9:16 or 16:9. Every
 * other case, including any thrown error, gives null as the task result, and the path comes from
 * the first execute argument.
 */
package com.taobao.taopai.business.record.videopicker;

import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.utils.TPVideoUtil;

import java.io.File;

public class GetLocalVideoInfo extends AsyncTask<String, Void, VideoInfo> {
    @Override
    protected VideoInfo doInBackground(String... params) {
        String videopath = params[0];
        VideoInfo videoInfo = null;
        try {
            videoInfo = doCreateVideoInfo(videopath);
        } catch (Throwable e) {
            // Any failure, including a parse error on missing metadata, is logged and becomes a
            // null result instead of crashing the task.
            Log.e("VideoInfo", "", e);
        }
        return videoInfo;
    }

    private VideoInfo doCreateVideoInfo(final String videopath)  throws Throwable {
        if(!TPVideoUtil.videoIsReadable(videopath)){
            /* not readable video format*/
            return null;
        }
        long videoLength=new File(videopath).length();
        String thumbnailpath = "";
        long duration, datetoken = 0;
        int width, height, rotation;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try{
            retriever.setDataSource(videopath);
            // If a metadata key has no value, parsing throws; the finally block still releases the
            // retriever, and doInBackground turns the error into null.
            width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        }finally {
            try { retriever.release(); } catch (Exception ignored) { }
        }

        if (width <= 0 || height <= 0) {
            Log.fw("VideoInfo", "Local video with size=%dx%d not support", width, height);
            return null;
        }

        double ratio = width * 1.0 / height;
        int ratioType = -1;
        // The 1e-4 tolerance demands near-exact ratios. 1080x1920 gives 0.5625 and maps to 1,
        // 1080x1080 maps to 2 and 1920x1080 maps to 4. 1080x1350 gives 0.8 and is rejected.
        // Rotation is stored but does not swap the code here.
        if (Math.abs(ratio - 1) < 1e-4) {
            ratioType = 2;
        } else if (Math.abs(ratio - (9.0/16)) < 1e-4) {
            ratioType = 1;
        }  else if (Math.abs(ratio - (16.0/9)) < 1e-4) {
            ratioType = 4;
        } 
        if(ratioType==-1){
            /* not support ratio*/
            Log.w("VideoInfo", "Local video with ratio: "+ratio+" not support");
            return null;
        }
        
        if(new File(videopath).length()==0){
            return null;
        }

        // The time stays 0 and the thumbnail empty, because neither is read from the file.
        VideoInfo info = new VideoInfo(videopath);
        info.setTime(datetoken);
        info.setThumbnails(thumbnailpath);
        info.setDuration(duration);
        info.setWidth(width);
        info.setHeight(height);
        info.setRatioType(ratioType);
        info.setRotation(rotation);
        return info;
    }


}
