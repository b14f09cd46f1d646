/*
 * Shows a horizontal strip of picked media with a count label, and swaps to a tips panel when
 * nothing is picked. Callers load data through refreshData or refreshPreviewData and then apply
 * single changes with updateData or updatePreviewData. All of these mutate the one list that the
 * adapter and its view holders read at bind time. focusPath marks the highlighted item, and
 * lastFocusIndex remembers its position so a focus change can repaint just the old and new items
 * through the "refresh_state" payload. Taps are only reported to BottomViewListener; the list
 * changes only through the refresh and update methods.
 */
package com.talvario.designercontributionbase.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designercontributionbase.R;
import com.talvario.designercontributionbase.preview.BitMapPreviewLoadTask;
import com.talvario.utils.DimensionUtil;
import com.taobao.android.mediapick.media.ImageMedia;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.util.ThumbnailLoader;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommonPickBottomPreviewView extends LinearLayout {

    private View rootView;
    private Context context;
    private TRecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private TextView tv_select;
    public ThumbnailLoader loader;
    /**
     * Backing list shared with the adapter. It is created in initRecyclerView, so it exists from
     * construction on, and each mutation here is followed by an adapter notification.
     */
    List<Media> list;
    private BottomViewListener listener;
    private String focusPath;
    private LinearLayout ll_content;
    private LinearLayout ll_tips;
    private TextView tv_tips;
    /**
     * Adapter position of the highlighted item, or -1 when none matches. It is used to unhighlight
     * the previous item before highlighting the next one.
     */
    private int lastFocusIndex;


    public CommonPickBottomPreviewView(Context context) {
        this(context, null);
    }

    public CommonPickBottomPreviewView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonPickBottomPreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void refreshData(List<Media> data) {
        // A null or empty list clears the strip and shows the tips panel. Otherwise the contents
        // are replaced wholesale and the count label is set to the new size.
        if (data != null && data.size() > 0) {
            ll_content.setVisibility(VISIBLE);
            ll_tips.setVisibility(GONE);
        } else {
            ll_tips.setVisibility(VISIBLE);
            ll_content.setVisibility(GONE);
            list.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        tv_select.setText(context.getString(R.string.pic_bottom_count, data.size()));
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }


    public void refreshPreviewData(String focusPath, List<ImageMedia> data) {
        // In the empty case this returns without clearing the list or storing focusPath, so
        // previously loaded items stay in the adapter behind the hidden content panel.
        if (data != null && data.size() > 0) {
            this.focusPath = focusPath;
            ll_content.setVisibility(VISIBLE);
            ll_tips.setVisibility(GONE);
        } else {
            ll_tips.setVisibility(VISIBLE);
            ll_content.setVisibility(GONE);
            return;
        }
        tv_select.setText(context.getString(R.string.pic_bottom_count, data.size()));
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
        // Computed after the list is filled so the index refers to the new contents; it is -1 when
        // focusPath matches no image.
        lastFocusIndex = findSelectedIndex(focusPath, list);
    }

    /**
     * Returns the position of the first ImageMedia whose path equals focusPath, skipping other
     * media types, or -1 when nothing matches. TextUtils.equals lets a null focusPath match an
     * item whose path is null.
     */
    private int findSelectedIndex(String focusPath, List<Media> datalist) {

        for (int i = 0; i < datalist.size(); i++) {
            if(datalist.get(i) instanceof ImageMedia){
                ImageMedia item = (ImageMedia) datalist.get(i);
                if (TextUtils.equals(item.path, focusPath)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 设置bottom 的事件监听器
     */
    public void setBottomDelListener(BottomViewListener listener) {
        this.listener = listener;
    }


    /**
     * A removal is located by path, and that position is what the adapter is told was removed; a
     * path not in the list changes nothing. An add always appends without a duplicate check and
     * scrolls to the new last item.
     */
    public void updateData(boolean isAdd, ImageMedia item) {
        if (!isAdd) {
            int index = -1;
            for (int i = 0; i < list.size(); i++) {//先查看图片列表中是否存在，不存在，不操作
                if (list.get(i) instanceof ImageMedia) {
                    ImageMedia imageEntity = (ImageMedia) list.get(i);
                    if (item.path.equals(imageEntity.path)) {
                        index = i;
                        break;
                    }
                }
            }
            if (index != -1) {
                list.remove(item);
                adapter.notifyItemRemoved(index);
            }
        } else {
            list.add(item);
            adapter.notifyItemInserted(list.size() - 1);
            recyclerView.scrollToPosition(list.size() - 1);
        }

        // Runs after either branch so the panels and count follow the new size. For example,
        // removing the only item swaps to the tips panel.
        if (list == null || list.size() == 0) {
            ll_tips.setVisibility(VISIBLE);
            ll_content.setVisibility(GONE);
        } else {
            ll_content.setVisibility(VISIBLE);
            ll_tips.setVisibility(GONE);
            tv_select.setText(context.getString(R.string.pic_bottom_count, list.size()));
        }
    }

    /**
     * With refeshRange set, the list itself changes and lastFocusIndex is recomputed; without it,
     * only the highlight moves. focusPath is stored first so that rebinds triggered by the
     * notifications below already see the new value.
     */
    public void updatePreviewData(String focusPath, boolean refeshRange, boolean isAdd, ImageMedia item) {
        this.focusPath = focusPath;
        if (refeshRange) {
            if (!isAdd) {
                int index = -1;
                for (int i = 0; i < list.size(); i++) {//先查看图片列表中是否存在，不存在，不操作
                    if (list.get(i) instanceof ImageMedia) {
                        ImageMedia imageEntity = (ImageMedia) list.get(i);
                        if (item.path.equals(imageEntity.path)) {
                            index = i;
                            break;
                        }
                    }
                }
                if (index != -1) {
                    list.remove(item);
                    adapter.notifyItemRemoved(index);
                    //remove 后更新一下position
                    int position =  -1;
                    // Positions after the removed item shift down by one, so the highlighted index
                    // is searched again rather than adjusted. focusPath must be non-null here
                    // because equals is called on it.
                    for (int i = 0; i < list.size(); i++) {
                        if(list.get(i) instanceof ImageMedia){
                            ImageMedia mediaItem = (ImageMedia) list.get(i);
                            if (focusPath.equals(mediaItem.path)) {
                                position = i;
                                break;
                            }
                        }

                    }
                    lastFocusIndex = position;
                }
            } else {
                list.add(item);
                adapter.notifyItemInserted(list.size() - 1);
                // A newly added item becomes the remembered highlighted position whatever
                // focusPath is.
                lastFocusIndex = list.size() -1;
                recyclerView.scrollToPosition(lastFocusIndex);
            }
        } else {
            //仅刷新前后选中的两项
            if (lastFocusIndex != -1) {
                adapter.notifyItemChanged(lastFocusIndex, "refresh_state");
            }
            // Example: if item 2 was highlighted and focusPath now names item 5, item 2 has just
            // been repainted, this search returns 5, and item 5 is repainted and scrolled to. The
            // payload changes only backgrounds, so thumbnails are not reloaded.
            lastFocusIndex = findSelectedIndex(focusPath,list);
            if (lastFocusIndex != -1) {
                adapter.notifyItemChanged(lastFocusIndex, "refresh_state");
                recyclerView.scrollToPosition(lastFocusIndex);
            }
        }

        if (list == null || list.size() == 0) {
            ll_tips.setVisibility(VISIBLE);
            ll_content.setVisibility(GONE);
        } else {
            ll_content.setVisibility(VISIBLE);
            ll_tips.setVisibility(GONE);
            tv_select.setText(context.getString(R.string.pic_bottom_count, list.size()));
        }
    }

    /**
     * The string resource receives width before height, the reverse of this method's parameter
     * order.
     */
    public void updateTips(int height, int width) {
        String tips = context.getString(R.string.photopick_widthheight_tips, width, height);
        tv_tips.setText(tips);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        if(list == null){
            list = new ArrayList<>();
        }
        adapter = new RecyclerView.Adapter<BottomItemViewViewHolder>() {
            @Override
            public int getItemCount() {
                return list.size();
            }

            @Override
            public void onBindViewHolder(@NonNull BottomItemViewViewHolder holder, int position) {
                holder.bind(position, focusPath, listener);
            }

            @Override
            public void onBindViewHolder(@NonNull BottomItemViewViewHolder holder, int position, @NonNull List<Object> payloads) {
                // Only the first payload is inspected, and it must be a String. "refresh_state"
                // updates just the selection background, any other tag does nothing, and an empty
                // payload list falls back to the full bind.
                if (payloads != null && payloads.size() > 0) {
                    String tag = (String) payloads.get(0);
                    switch (tag) {
                        case "refresh_state":
                            holder.refreshSelection(position, focusPath);
                            break;
                        default:
                            break;
                    }
                } else {
                    onBindViewHolder(holder, position);
                }
            }

            @NonNull
            @Override
            public BottomItemViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.gallery_item_photopick_bottom, null);
                return new BottomItemViewViewHolder(itemView);
            }

        };
        recyclerView.setAdapter(adapter);
    }

    public class BottomItemViewViewHolder extends RecyclerView.ViewHolder {

        public TUrlImageView imageView;
        public ImageView deleteView;
        public RelativeLayout contentView;
        /**
         * Path of the image this holder most recently started loading. It is compared when a load
         * finishes so that a bitmap for an item the holder no longer shows is dropped.
         */
        private String loadingPath;

        public BottomItemViewViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            imageView = itemView.findViewById(R.id.imageView);
            deleteView = itemView.findViewById(R.id.iv_del);
            contentView = itemView.findViewById(R.id.rl_content);
        }

        /**
         * Binds only ImageMedia entries; any other media type leaves the holder's views and
         * listeners as a previous bind set them.
         */
        public void bind(int position, String focusPath, BottomViewListener listener) {
            Media media = list.get(position);

            if (media instanceof ImageMedia) {
                ImageMedia item = (ImageMedia) media;
                deleteView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {//删除
                        if (listener != null) {
                            listener.onDeleteClick(media);
                        }
                    }
                });

                if ((!TextUtils.isEmpty(focusPath)) && focusPath.equals(item.path)) {
                    contentView.setBackgroundResource(R.drawable.drawable_image_gallery_photo_selected_bg);
                } else {
                    contentView.setBackgroundColor(contentView.getContext().getResources().getColor(R.color.transparent));
                }
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {//选中
                        if (listener != null) {
                            // getAdapterPosition is read at click time rather than using the bound
                            // position, so the reported index stays correct after inserts or
                            // removals that did not rebind this holder.
                            listener.onItemClick(getAdapterPosition());
                        }
                    }
                });

                // Each bind starts a new 54dp by 54dp decode on the shared thread pool, so several
                // loads can run at once and finish in any order. Failures are ignored and leave
                // the previous image showing.
                loadingPath = item.path;
                BitMapPreviewLoadTask loadTask = new BitMapPreviewLoadTask(
                        context,
                        Uri.fromFile(new File(item.path)),
                        DimensionUtil.dpToPx(54),
                        DimensionUtil.dpToPx(54),
                        new BitMapPreviewLoadTask.BitmapPreviewLoadCallback() {

                            @Override
                            public void onLoadFailed(@NonNull Exception e) {

                            }

                            @Override
                            public void onBitmapLoaded(@NonNull Bitmap resultBitmap) {
                                // Example: a holder bound to a.jpg and then rebound to b.jpg has
                                // loadingPath b.jpg, so when the a.jpg load finishes its captured
                                // item.path no longer matches and that bitmap is discarded.
                                if (resultBitmap != null && TextUtils.equals(loadingPath, item.path)) {
                                    imageView.setImageBitmap(resultBitmap);
                                }
                            }
                        });
                loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        /**
         * Applies the same highlight rule as bind but touches only the background, which is all
         * the "refresh_state" payload asks for.
         */
        public void refreshSelection(int position, String focusPath) {
            Media media = list.get(position);
            if (media instanceof ImageMedia) {
                ImageMedia item = (ImageMedia) media;
                if ((!TextUtils.isEmpty(focusPath)) && focusPath.equals(item.path)) {
                    contentView.setBackgroundResource(R.drawable.drawable_image_gallery_photo_selected_bg);
                } else {
                    contentView.setBackgroundColor(contentView.getContext().getResources().getColor(R.color.transparent));
                }
            }
        }


    }


    private void initView(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout to this LinearLayout, so the ids
        // below resolve inside it. initRecyclerView must run after recyclerView is found.
        rootView = layoutInflater.inflate(R.layout.gallery_layout_photo_pick_bottom, this);
        tv_select = rootView.findViewById(R.id.tv_select);
        recyclerView = (TRecyclerView) rootView.findViewById(R.id.recyclerview);
        ll_content = rootView.findViewById(R.id.ll_content);
        ll_tips = rootView.findViewById(R.id.ll_tips);
        tv_tips = rootView.findViewById(R.id.tv_tips);
        loader = new ThumbnailLoader(context);
        initRecyclerView();
    }


    /**
     * onDeleteClick receives the tapped media item and onItemClick its adapter position at the
     * moment of the tap.
     */
    public interface BottomViewListener {
        void onDeleteClick(Media item);

        void onItemClick(int position);

    }


}
