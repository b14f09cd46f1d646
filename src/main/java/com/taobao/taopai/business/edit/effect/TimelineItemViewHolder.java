/*
 * Holder for one timeline thumbnail. onBind cancels any earlier request, sets the cell to the
 * given width, asks the thumbnailer for a frame at startTime and clears the image. The holder
 * itself is the callback: when the request finishes, accept shows the returned bitmap.
 */
package com.taobao.taopai.business.edit.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.media.ThumbnailRequest;
import com.taobao.taopai.business.media.VideoThumbnailer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

class TimelineItemViewHolder extends RecyclerView.ViewHolder implements BiConsumer<Bitmap, Throwable> {
    private Disposable task;

    public TimelineItemViewHolder(View itemView) {
        super(itemView);
    }

    public void onBind(VideoThumbnailer thumbnailer, float startTime, int width) {

        // Disposing of the previous request keeps a late result for an old time from landing on
        // this recycled view.
        if (null != task) {
            task.dispose();
            task = null;
        }

        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = width;
        itemView.setLayoutParams(lp);

        ThumbnailRequest request = new ThumbnailRequest();
        // Converts seconds to microseconds; for example, 1.5 s becomes 1500000.
        request.timestampUs = (long) (1000000 * startTime);
        request.sizeLimit = 80;

        task = thumbnailer.requestThumbnail(request).subscribe(this);

        ImageView iv = (ImageView)itemView;
        // Clears the old frame so it doesn't show while the new one loads.
        iv.setImageBitmap(null);
    }

    @Override
    public void accept(Bitmap bitmap, Throwable throwable) {
        ImageView iv = (ImageView)itemView;
        // RxJava passes a null bitmap on failure, which leaves the cell blank.
        iv.setImageBitmap(bitmap);
    }

    public static TimelineItemViewHolder newInstance(ViewGroup parent) {
        Context context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(
            R.layout.taopai_item_timeline,
            parent,
            false
        );
        return new TimelineItemViewHolder(view);
    }
}
