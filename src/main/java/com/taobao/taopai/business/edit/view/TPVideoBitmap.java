/*
 * Extracts evenly spaced frames from a video file on a background AsyncTask, crops each frame to a
 * square and scales it to the preview image width. Each frame goes to IListener on the UI thread
 * in order, with a running index. cancel stops the task, which checks for cancellation before each
 * frame.
 */
package com.taobao.taopai.business.edit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.taobao.ihomed.R;

public class TPVideoBitmap {

    private Context mContext;
    private String mVideoPath;
    private long mStartTime;
    private long mEndTime;

    public void cancel() {
        if (mCBitmap != null) {
            mCBitmap.cancel(true);
        }
    }

    private int mBitmapNum;
    private IListener mListener;
    private int mIndex;// 当前回调帧的序号

    private CBitmap mCBitmap;

    private class CBitmap extends AsyncTask<String, Bitmap, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(mVideoPath);
                long duration = mEndTime - mStartTime;
                // Integer division, so 10,000,000 us split into 5 frames samples at 0, 2,000,000,
                // 4,000,000, 6,000,000 and 8,000,000 us past mStartTime. A zero mBitmapNum throws
                // here, and the catch below handles it.
                long interval = duration / mBitmapNum;
                long bitmapTime = mStartTime;
                int imgWidth = mContext.getResources().getDimensionPixelSize(R.dimen.taopai_editor_preview_image_width);
                // isCancelled is checked before every frame, so cancel(true) stops extraction
                // between frames. The retriever is still released in finally.
                for (int i = 0; i < mBitmapNum && !isCancelled(); i++) {
                    Bitmap bitmap = mmr.getFrameAtTime(bitmapTime, MediaMetadataRetriever.OPTION_CLOSEST);
                    bitmap = scaleAndCutBitmap(bitmap, imgWidth);

                    // A null frame still uses up one of mBitmapNum and is still published. The
                    // timestamp advances either way, so the next pass samples the next time.
                    bitmapTime += interval;
                    publishProgress(bitmap);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Bitmap... values) {
            super.onProgressUpdate(values);
            if (mListener != null) {
                mListener.onSuccess(mIndex, values[0]);//回调后mIndex自增
            }
            // mIndex advances even for a null bitmap, so indexes stay aligned with the sample
            // positions.
            mIndex++;
        }

        private Bitmap scaleAndCutBitmap(Bitmap bitmap, int baseLineLength) {
            if (bitmap != null && baseLineLength > 0) {
                float scale = 0;
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                int perfectWidth = bitmapWidth;
                int perfectHeight = bitmapHeight;
                // Takes the top-left square whose side is the shorter dimension. For example, a
                // 1280x720 frame with base 60 crops 720x720, scales by 60/720 and yields 60x60. A
                // null bitmap or a non-positive base returns null.
                if (bitmapWidth > bitmapHeight) {
                    perfectWidth = bitmapHeight;
                    scale = baseLineLength / (float) bitmapHeight;
                } else {
                    perfectHeight = bitmapWidth;
                    scale = baseLineLength / (float) bitmapWidth;
                }
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);

                return Bitmap.createBitmap(bitmap, 0, 0, perfectWidth, perfectHeight, matrix, true);
            }
            return null;
        }
    }


    public interface IListener {
        void onSuccess(int index, Bitmap bitmap);
    }
}
