/*
 * Compresses a list of picked images in parallel and hands all results to the listener in one
 * call. Each item gets its list index as sequence and runs as a CompressTask on the shared pool.
 * Each onPostExecute adds its result to a per-call list under mLockObj, and the result that brings
 * the count to the source size sorts the list, calls the listener and dismisses the progress
 * dialog. In artwork mode the original paths are returned at once, with no tasks and no dialog.
 */
package com.taobao.taopai.business.image.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.taobao.taopai.business.image.Pissarro;
import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.taopai.business.image.edit.view.ProgressDialog;
import com.taobao.android.pissarro.external.Image;
import com.taobao.android.pissarro.util.Collections;
import com.taobao.taopai.business.image.util.NamedThreadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CompressTaskManager {

    private Context mContext;

    private ProgressDialog mProgressDialog;
    /**
     * Guards the shared result list together with the completion check in onPostExecute.
     */
    private Object mLockObj = new Object();

    public CompressTaskManager(Context context) {
        this.mContext = context;
        mProgressDialog = new ProgressDialog(context);
    }

    public interface OnCompressListener {
        void onComplete(List<Image> photos);
    }

    public void startCompress(List<MediaImage> source, OnCompressListener onCompressListener) {
        // An empty source returns here, so the listener is never called.
        if(Collections.isEmpty(source)) {
            return ;
        }

        final List<Image> compressed = new ArrayList<>();

        if(!Pissarro.instance().isArtwork()) {
            mProgressDialog.show();

            // Fixed total each task compares against; with three images only the third arriving
            // result, at size 3, triggers completion.
            final int sourceCount = source.size();

            for (int i=0; i<source.size(); i++) {
                MediaImage item = source.get(i);
                // The index travels into each Image through CompressTask, since results arrive in
                // completion order rather than list order.
                item.setSequence(i);
                new CompressTask(mContext) {
                    @Override
                    protected void onPostExecute(Image result) {
                        super.onPostExecute(result);

                        synchronized (mLockObj) {
                            compressed.add(result);

                            if(compressed.size() == sourceCount) {
                                java.util.Collections.sort(compressed);
                                onCompressListener.onComplete(compressed);
                                // The dialog is dismissed only for an Activity that is not
                                // finishing; with any other context it stays showing.
                                if (mContext instanceof Activity) {
                                    if (!((Activity) mContext).isFinishing()) {
                                        dismissProgressDialog();
                                    }
                                }
                            }
                        }
                    }
                }.executeOnExecutor(mExecutor, item);
            }
        } else {
            for (MediaImage item : source) {
                Image image = new Image();
                image.setPath(item.getPath());
                compressed.add(image);
            }
            // The listener runs synchronously on the caller's thread, and no sequence is set on
            // these Image objects.
            onCompressListener.onComplete(compressed);
            Log.i(Pissarro.TAG, "artwork mode = " + compressed);
        }
    }

    /**
     * Shared by all instances. Because the LinkedBlockingQueue is unbounded, ThreadPoolExecutor
     * never starts more than the four core threads, and further tasks wait in the queue.
     */
    static final ExecutorService mExecutor = new ThreadPoolExecutor(4, 200, 10L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory("taopai-compressmanger-pool"));


    /**
     * The null and isShowing checks let this run when the dialog was never shown or is already
     * gone.
     */
    private void dismissProgressDialog() {
        if(mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

}
