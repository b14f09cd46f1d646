/*
 * Scans the device's external video media store on a background thread and collects usable videos
 * as VideoInfo objects, newest first. doInBackground opens one cursor ordered by date added, walks
 * it from the last row backwards and hands each row to addVideo. addVideo filters the row, looks
 * up or generates a mini thumbnail path through getThumbnailNoThrow, publishes the item as
 * progress and appends it to the result list. Column indices are cached in fields by
 * doInBackground before addVideo reads them, and setMinDuration only takes effect if called before
 * the task runs. getVideoInfoExtend is a separate static step that fills rotation and a ratio type
 * on one chosen video.
 */
package com.taobao.taopai.business.record.videopicker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.business.util.OrangeUtil;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.utils.TPVideoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class LocalVideoScanner extends AsyncTask<Void, VideoInfo, List<VideoInfo>>{
    List<VideoInfo> allImages;
    int ixData;
    int ixId;
    int ixMime;
    int ixSize;
    int ixTitle;
    ContentResolver mContentResolver;
    private TimeComparator mTimeComparator = new TimeComparator();
    private int mTotalVideoCount;
    private long minDurationMillis;
    private long maxDurationMillis;
    boolean readTPVideoOnly;
    private Context context;

    public LocalVideoScanner(Context context){
        this.context = context;
    }

    @Override
    protected List<VideoInfo> doInBackground(Void... unuse) {
        Uri videolUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        mContentResolver = context.getContentResolver();
        readTPVideoOnly = OrangeUtil.importTaopaiVideoOnly();

        String[] IMAGE_PROJECTION = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA, 
                MediaStore.Video.Media.TITLE, 
                MediaStore.Video.Media.MIME_TYPE, 
                MediaStore.Video.Media.DISPLAY_NAME, 
                MediaStore.Video.Media.SIZE, 
                MediaStore.Video.Media.DATE_ADDED, 
                MediaStore.Video.Media.DURATION, 
                MediaStore.Video.Media.WIDTH, 
                MediaStore.Video.Media.HEIGHT 
                };
        // 获取所有视频
        Cursor mCursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 
                IMAGE_PROJECTION,
                null, 
                null,
                MediaStore.Video.Media.DATE_ADDED);
        // A null cursor makes the task result null rather than an empty list, so result consumers
        // must handle both.
        if (mCursor == null) {
            return null;
        }
        ixData = mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        ixMime = mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE);
        ixId = mCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
        ixSize = mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
        ixTitle = mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
        allImages = new ArrayList<VideoInfo>();
        mTotalVideoCount = 0;
        // The query sorts ascending by DATE_ADDED, so starting at the last row and stepping back
        // with moveToPrevious yields newest first; the first row is read outside the loop because
        // moveToPrevious is what advances the position.
        mCursor.moveToLast();
        addVideo(mCursor);
        outer:
        while (mCursor.moveToPrevious()) {
            /* keep scanning */
            if(addVideo(mCursor) == 0){
                continue;
            }
            /* cancelled or cursor exhausted: stop scanning */
            if (addVideo(mCursor) == 1) {
                break outer;
            }
        }
        mCursor.close();
        return allImages;
    }

    private static final String[] VIDEO_PATH_PROJECTION = new String[] {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID };

    /**
     * Returns 1 to stop the scan, when the current row cannot be read or the task was cancelled,
     * and 0 in every other case, including rows rejected by the filters below.
     */
    private int addVideo(Cursor mCursor) {
        String path;
        try {
            path = mCursor.getString(ixData);
        } catch (CursorIndexOutOfBoundsException e) {
            return 1;
        }

        // Unreadable videos are skipped before the cancellation check, so cancellation is noticed
        // only on the next readable row.
        if(!TPVideoUtil.videoIsReadable(path)){
            /* 可能只能读取淘拍格式的视频*/
            return 0;
        }else if (isCancelled()) {
            return 1;
        }

        // Counted before the size, duration, dimension and file checks, so getTotalVideoCount can
        // exceed the number of videos actually returned.
        mTotalVideoCount++;

        String mime = mCursor.getString(ixMime);
        long id = mCursor.getLong(ixId);
        long length = mCursor.getLong(ixSize);
        if (length <= 0) {
            Log.fw("Local", "Local video: %s with size=%d not support", path, length);
            return 0;/* not support video file*/
        }
        // These three columns are looked up by name on every row instead of using cached indices;
        // duration is read as an int and widened to long.
        long duration = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
        int w = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
        int h = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));
        // minDurationMillis defaults to 0, so without setMinDuration any non-negative duration
        // passes.
        if (duration < minDurationMillis) {
            Log.fw("Local", "Local video %s with duration=%d not in [%d, inf]", path, duration, minDurationMillis);
            return 0;/* video is to short*/
        }
        if (w <= 0 || h <= 0) {
            Log.fw("Local", "Local video with size=%dx%d not support", w, h);
            return 0;/* unsupported video size*/
        }
        File file = new File(path);
        // File.length also returns 0 for a path that does not exist, so missing files are skipped
        // here as well.
        if (file.length() == 0) {
            Log.w("Local", "No Image Data");
            return 0;
        }
        // May be null when no thumbnail exists or the lookup fails; the video is still added.
        String thumbnail = getThumbnailNoThrow(mContentResolver, id);
        long time = 0;
        // getColumnIndex returns -1 for an absent column, in which case time stays 0.
        int dtIndex = mCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);
        if (dtIndex >= 0) {
            time = mCursor.getLong(dtIndex);
        }

        VideoInfo videoinfo = new VideoInfo(path);
        videoinfo.setTime(time);
        videoinfo.setThumbnails(thumbnail);
        videoinfo.setDuration(duration);
        videoinfo.setWidth(w);
        videoinfo.setHeight(h);

        // Published before being added, so progress listeners see each item as soon as it passes
        // the filters.
        publishProgress(videoinfo);
        allImages.add(videoinfo);
        return 0;
    }

    private String getThumbnailNoThrow(ContentResolver cr, long id) {
        try {
            return getThumbnail(cr, id);
        } catch (Throwable e) {
            Log.e("Local", "", e);
            return null;
        }
    }

    /**
     * Queries the thumbnail table for a mini-kind row of this video id and returns its data path;
     * if none exists it asks MediaStore to create one and queries once more, returning null if
     * that still finds nothing.
     */
    private String getThumbnail(ContentResolver cr, long id) throws Throwable {
        Cursor tCursor = cr.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, VIDEO_PATH_PROJECTION, 
                MediaStore.Video.Thumbnails.KIND + " = " + MediaStore.Video.Thumbnails.MINI_KIND + " AND "
                        + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?", new String[]{id + ""}, null);
        try {
            if (tCursor == null) {
                return null;
            } else if (tCursor.moveToFirst()) {
                return tCursor.getString(tCursor.getColumnIndex(MediaStore.Video.Media.DATA));
            } else {
                // Called only for its effect of creating the thumbnail; the returned bitmap is
                // discarded.
                MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
                // The first cursor is closed here because the finally block only sees the cursor
                // assigned last.
                tCursor.close();
                tCursor = cr.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, VIDEO_PATH_PROJECTION,
                        MediaStore.Video.Thumbnails.KIND + " = " + MediaStore.Video.Thumbnails.MINI_KIND + " AND "
                                + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?", new String[]{id + ""}, null);
                if (tCursor != null && tCursor.moveToFirst()) {
                    return tCursor.getString(tCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                }
                return null;
            }
        } finally {
            if (tCursor != null) {
                tCursor.close();
            }
        }
    }


    public int getTotalVideoCount() {
        return mTotalVideoCount;
    }

    private class TimeComparator implements Comparator<VideoInfo> {
        @Override
        public int compare(VideoInfo lhs, VideoInfo rhs) {
            // Orders larger times first: lhs time 100 and rhs time 200 give 100, placing lhs after
            // rhs.
            return (int) (rhs.getTime() - lhs.getTime());
        }
    }

    public void setMinDuration(long duration) {
        this.minDurationMillis = duration;
    }

    public void setMaxDuration(long duration) {
        this.maxDurationMillis = duration;
    }

    /**
     * 获取视频的方向并据此设置比例类型，需要在后台线程中执行
     */
    public static void getVideoInfoExtend(VideoInfo videoInfo) {
        int rotation = 0;
        //try rotate
        {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoInfo.getPath());
                // A missing rotation value makes parseInt throw, which is caught, so rotation
                // stays 0.
                rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            } catch (Exception e) {
                Log.e("Local","",e);
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    //do nothing;
                }
            }
        }

        //try ratio
        {
            // For 1080x1920 the ratio is 0.5625, matching 9/16; a zero height gives infinity or
            // NaN, which matches no branch and leaves ratioType at -1.
            double ratio = videoInfo.getWidth() * 1.0 / videoInfo.getHeight();
            int ratioType = -1;
            // The 0.023 tolerance absorbs small size differences, so 1080x1072 (ratio about
            // 1.0075) still counts as square.
            if (Math.abs(ratio - 1) < 0.023) {
                ratioType = 2;
            } else if (Math.abs(ratio - (9.0/16)) < 0.023) {
                // A 90 or 270 degree rotation swaps the displayed orientation, so a stored 9:16
                // frame shown rotated gets the same type as an unrotated 16:9 frame.
                switch (rotation){
                    case 90:
                    case 270:
                        ratioType = 4;
                        break;
                    default:
                        ratioType = 1;
                        break;
                }
            }  else if (Math.abs(ratio - (16.0/9)) < 0.023) {
                // Mirrors the 9:16 branch: 1920x1080 with rotation 90 gets type 1, the same as
                // unrotated 1080x1920.
                switch (rotation){
                    case 90:
                    case 270:
                        ratioType = 1 ;
                        break;
                    default:
                        ratioType = 4;
                        break;
                }
            }

            videoInfo.setRotation(rotation);
            videoInfo.setRatioType(ratioType);
        }
    }

}
