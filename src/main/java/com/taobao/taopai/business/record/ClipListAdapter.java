/*
 * RecyclerView adapter that shows a thumbnail for each clip of a Project. The constructor
 * registers it as a project listener, so selection and removal in the project refresh the matching
 * rows. Row ids come from the project, and a row click selects by that id; the project then calls
 * onItemSelected, which redraws the new and previous rows. Each holder loads its thumbnail
 * asynchronously and disposes its earlier request when rebound, so a recycled row is not filled by
 * a stale clip's image.
 */
package com.taobao.taopai.business.record;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taobao.ihomed.R;
import com.taobao.taopai.TPVideo;
import com.taobao.taopai.business.media.ThumbnailRequest;
import com.taobao.taopai.business.media.VideoThumbnailer;
import com.taobao.taopai.business.project.Project;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

public class ClipListAdapter extends RecyclerView.Adapter<ClipListAdapter.ViewHolder> implements Project.Listener {
    private final Project model;
    private final VideoThumbnailer thumbnailer;
    /**
     * -1 means no selected row is known yet. It is learned from binding a selected row or from
     * onItemSelected.
     */
    private int selectedPosition = -1;

    public ClipListAdapter(Project model, VideoThumbnailer thumbnailer) {
        // Stable ids let clicks use getItemId, which maps back to the project's own item ids.
        this.setHasStableIds(true);
        this.model = model;
        this.thumbnailer = thumbnailer;
        model.addListener(this);
    }

    @Override
    public long getItemId(int position) {
        return this.model.getItemIdByIndex(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.taopai_item_preview_thumb, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TPVideo item = this.model.getItemByIndex(position);
        holder.onBind(this.thumbnailer, item);
        boolean selected = this.model.isIndexSelected(position);
        holder.itemView.setActivated(selected);
        // Remembering the bound selected row lets the next selection change redraw it as
        // unselected.
        if (selected) {
            this.selectedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return this.model.getItemCount();
    }

    @Override
    public void onItemSelected(Project project, int ix) {
        int selected = this.selectedPosition;
        this.selectedPosition = ix;

        // Both the new and the previous row are rebound, so their activated state is read again
        // from the model.
        notifyItemChanged(ix);
        if (selected >= 0) {
            notifyItemChanged(selected);
        }
    }

    @Override
    public void onItemRemoved(Project project, int ix) {
        notifyItemRemoved(ix);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, BiConsumer<Bitmap, Throwable> {
        private ThumbnailRequest request;
        private Disposable task;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        void onBind(VideoThumbnailer thumbnailer, TPVideo item) {
            // Cancels a thumbnail still loading for the clip this holder showed before.
            if (this.task != null) {
                this.task.dispose();
                this.task = null;
            }

            this.request = new ThumbnailRequest();
            this.request.path = item.localPath;
            // Requests a small thumbnail of at most 80 taken at timestamp 0, the start of the
            // clip.
            this.request.sizeLimit = 80;
            this.request.timestampUs = 0;

            this.task = thumbnailer.requestThumbnail(request).subscribe(this);
        }

        @Override
        public void accept(Bitmap bitmap, Throwable throwable) {
            // The inflated item layout's root view is itself the ImageView.
            ImageView iv = (ImageView) this.itemView;
            iv.setImageBitmap(bitmap);
        }

        @Override
        public void onClick(View v) {
            long id = getItemId();
            // Selection goes through the project by stable id, and the row redraw happens in
            // onItemSelected.
            ClipListAdapter.this.model.selectItemById((int) id);
        }
    }
}
