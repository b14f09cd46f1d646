/*
 * A grid adapter for picking images, in which each checked cell shows its 1-based place in the
 * order of picking. The ordered selectedImages list drives those numbers: handleCheck adds or
 * removes an image and then renumbers the visible cells, and onBindViewHolder numbers the cells
 * that scroll into view. The number of picks is capped by the config's max select count, and in
 * single mode the check view is hidden. The image list can be replaced whole, or through a
 * DiffUtil diff computed on an AsyncTask. The selection list is shared by reference with callers
 * and with the check listener.
 */
package com.taobao.android.pissarro.album.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.adaptive.image.ImageOptions;
import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.taopai.business.image.album.view.CheckableView;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.android.pissarro.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaImageAdapter
    extends RecyclerView.Adapter<MediaImageAdapter.MediaImageViewHolder> {

  private AdapterView.OnItemClickListener itemClickListener;
  private OnCheckedChangeListener checkedChangeListener;

  private List<MediaImage> images = new ArrayList<>();

  /**
   * The order is the pick order: an image's index plus one is the number shown on its cell. The
   * same list object is handed out by getSelectedImages and to the listener.
   */
  private List<MediaImage> selectedImages;

  private LayoutInflater inflater;
  private ImageOptions options;

  /**
   * This is used to find the on-screen holders when the numbers shift. Its layout manager must be
   * a GridLayoutManager.
   */
  private RecyclerView recyclerView;
  private Context context;
  private Config config;

  public MediaImageAdapter(Context context, RecyclerView recyclerView) {
    ImageOptions.Builder builder = new ImageOptions.Builder();
    builder.setPreview();
    builder.setOverrideSize(300, 300);
    options = builder.build();
    selectedImages = new ArrayList<>();
    this.config = Pissarro.instance().getConfig();
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.recyclerView = recyclerView;
  }

  private void handleCheck(CheckableView checkView, MediaImageViewHolder holder) {

    //Disable when the maximum number of pictures has been selected.
    if (!checkView.isChecked() && selectedImages.size() >= config.getMaxSelectCount()) {
      ToastUtils.show(context,
          String.format(context.getString(R.string.pissarro_maximum_pic), config.getMaxSelectCount()));
      return;
    }

    // A negative position means the holder is no longer bound to an item, for example while it is
    // being removed, so the tap is ignored.
    int position = holder.getAdapterPosition();
    if (position < 0) {
      return;
    }

    MediaImage image = images.get(position);

    if (!checkView.isChecked()) {
      selectedImages.add(image);
      // The image was just appended, so its number equals the new selection size; for example, the
      // third pick shows 3.
      checkView.setNumberWithAnimation(selectedImages.indexOf(image) + 1);
    } else {
      // Removing a pick shifts every later pick down by one (with picks 1, 2, 3, removing 2 turns
      // 3 into 2), so the visible cells are renumbered. Off-screen cells get their number when
      // they are next bound.
      selectedImages.remove(image);
      refreshVisibleCheckStates();
    }

    if (checkedChangeListener != null) {
      // The listener receives the live selection list, not a snapshot.
      checkedChangeListener.onCheckedChanged(selectedImages);
    }
  }

  private void refreshVisibleCheckStates() {

    // The cast throws ClassCastException if the RecyclerView uses any other layout manager.
    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
    int first = layoutManager.findFirstVisibleItemPosition();
    int last = layoutManager.findLastVisibleItemPosition();
    // -1 is returned when no item is laid out, so there is nothing to refresh.
    if (first == -1 || last == -1) {
      return;
    }

    for (int i = first; i <= last; i++) {
      MediaImageViewHolder holder =
          (MediaImageViewHolder) recyclerView.findViewHolderForLayoutPosition(i);
      if (holder == null) {
        // The loop stops at the first position that has no holder, leaving any later cells to be
        // set on bind.
        break;
      }

      MediaImage image = images.get(i);

      if (selectedImages.contains(image)) {
        holder.checkView.setNumber(selectedImages.indexOf(image) + 1);
      } else {
        holder.checkView.setChecked(false);
      }
    }
  }

  public void setSelectedImages(List<MediaImage> selectedImages) {
    // The list is adopted by reference and only the visible cells are refreshed. The check
    // listener is not called.
    this.selectedImages = selectedImages;
    refreshVisibleCheckStates();
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
    this.checkedChangeListener = checkedChangeListener;
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  @Override
  public int getItemCount() {
    return images.size();
  }

  public List<MediaImage> getImages() {
    return images;
  }

  public List<MediaImage> getSelectedImages() {
    return selectedImages;
  }

  public MediaImage getImage(int position) {
    return images.get(position);
  }

  @Override
  public void onBindViewHolder(MediaImageViewHolder holder, int position) {
    MediaImage mediaImage = images.get(position);
    Pissarro.getImageLoader().display(mediaImage.getPath(), options,
        holder.imageView);
    // The number is recomputed from the pick order on each bind, so recycled cells stay consistent
    // with the selection.
    if (selectedImages.contains(mediaImage)) {
      holder.checkView.setNumber(selectedImages.indexOf(mediaImage) + 1);
    } else {
      holder.checkView.setChecked(false);
    }
  }

  @Override
  public MediaImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.pissarro_image_gallery_item, parent, false);
    MediaImageViewHolder holder = new MediaImageViewHolder(view);

    //hidden
    if (!config.isMultiple()) {
      holder.checkView.setVisibility(View.GONE);
    }
    return holder;
  }

  public void setImages(List<MediaImage> images) {
    this.images = images;
    this.notifyDataSetChanged();
  }

  public void updateImages(final List<MediaImage> newImages) {
    updateImagesAsync(newImages, false);
  }

  /**
   * The diff runs off the main thread against the list taken here. If the list changed before
   * onPostExecute, the diff no longer applies and the new list is shown whole.
   */
  public void updateImagesAsync(final List<MediaImage> newImages, final boolean isRefreshedFilter) {
    // This reference is compared by identity in onPostExecute to detect whether setImages or
    // another update replaced the list while the diff was running.
    final List<MediaImage> oldImages = this.images;
    new AsyncTask<Void, Void, DiffUtil.DiffResult>() {
      @Override
      protected DiffUtil.DiffResult doInBackground(Void... voids) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
            new MediaImageDiffCallback(newImages, oldImages), false);
        return diffResult;
      }

      @Override
      protected void onPostExecute(DiffUtil.DiffResult diffResult) {
        super.onPostExecute(diffResult);
        if (MediaImageAdapter.this.images != oldImages) {
          MediaImageAdapter.this.images = newImages;
          notifyDataSetChanged();
        } else {
          diffResult.dispatchUpdatesTo(MediaImageAdapter.this);
          MediaImageAdapter.this.images = newImages;
        }

        if (isRefreshedFilter) {
          // After a filter change, the grid returns to the top instead of keeping the old scroll
          // offset.
          recyclerView.scrollToPosition(0);
        }
      }
    }.execute();
  }

  @Override
  public long getItemId(int position) {
    // Ids equal positions, so an id names a slot in the grid rather than a particular image.
    return position;
  }

  public class MediaImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public CheckableView checkView;

    public MediaImageViewHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.media_image);
      checkView = itemView.findViewById(R.id.media_check);
      checkView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          handleCheck(checkView, MediaImageViewHolder.this);
        }
      });
      // Storing the holder as the view's tag lets the holder be found again from the view.
      imageView.setTag(this);
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position is read at click time, so it reflects inserts and removals made after
          // binding.
          int position = MediaImageViewHolder.this.getAdapterPosition();
          if (itemClickListener != null && position >= 0) {
            itemClickListener.onItemClick(null, v, position, position);
          }
        }
      });
    }
  }

  public interface OnCheckedChangeListener {

    /**
     * The list given is the adapter's live selection, in pick order.
     */
    void onCheckedChanged(List<MediaImage> images);
  }
}
