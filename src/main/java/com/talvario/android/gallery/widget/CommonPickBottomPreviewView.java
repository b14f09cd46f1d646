/*
 * Shows the media the user has picked as a horizontal thumbnail strip with a count label, and
 * swaps to a tips panel when nothing is picked. One list backs the adapter: refreshData and
 * refreshPreviewData replace its contents, while updateData and updatePreviewData add or remove
 * single items and notify only those rows. In the preview flow, focusPath names the item drawn
 * with a theme stroke border and lastFocusIndex remembers its row. A focus change therefore
 * rebinds just the old and new rows with the "refresh_state" payload instead of reloading
 * thumbnails. Delete taps and item taps go to the BottomViewListener set by setBottomDelListener.
 */
package com.talvario.android.gallery.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import com.talvario.android.gallery.DesignerGalleryManager;
import com.talvario.android.gallery.R;
import com.talvario.android.gallery.preview.BitMapPreviewLoadTask;
import com.talvario.android.gallery.utils.Utils;
import com.taobao.android.mediapick.media.ImageMedia;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.util.ThumbnailLoader;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommonPickBottomPreviewView extends LinearLayout {
    public ThumbnailLoader loader;
    private RecyclerView.Adapter adapter;
    private View rootView;
    private TextView tv_select;
    private TRecyclerView recyclerView;
    private LinearLayout ll_content;
    private LinearLayout ll_tips;
    private TextView tv_tips;
    /**
     * Created once in initRecyclerView and only mutated afterwards, so the adapter and view
     * holders always read the same instance. It is package-private.
     */
    List<Media> list;
    private Context context;
    private BottomViewListener listener;

    /**
     * 底部预览框逻辑
     */
    private int lastFocusIndex;
    /**
     * Null until a preview method sets it. bind and updateSelection treat null or empty as no
     * focused item, so the plain refresh path draws no borders.
     */
    private String focusPath;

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

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so rootView is the view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.gallery_layout_photo_pick_bottom, this);
        tv_select = rootView.findViewById(R.id.tv_select);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        ll_content = rootView.findViewById(R.id.ll_content);
        ll_tips = rootView.findViewById(R.id.ll_tips);
        tv_tips = rootView.findViewById(R.id.tv_tips);
        loader = new ThumbnailLoader(context);

        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The list is null at this point on first construction, so this creates the one list used
        // from now on.
        if (list == null) {
            list = new ArrayList<>();
        }

        adapter = new RecyclerView.Adapter<BottomItemViewViewHolder>() {
            @NonNull
            @Override
            public BottomItemViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.gallery_item_photopick_bottom, null);
                return new BottomItemViewViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(@NonNull BottomItemViewViewHolder holder, int position) {
                holder.bind(position, focusPath, listener);
            }

            // Only the first payload is read. "refresh_state" redraws just the border and any
            // other payload does nothing. An empty payload list falls back to a full bind, which
            // also restarts the thumbnail load.
            @Override
            public void onBindViewHolder(@NonNull BottomItemViewViewHolder holder, int position, @NonNull List<Object> payloads) {
                if (payloads != null && payloads.size() > 0) {
                    String payload = (String) payloads.get(0);
                    switch (payload) {
                        case "refresh_state":
                            holder.updateSelection(position, focusPath);
                            break;
                        default:
                            break;
                    }
                } else {
                    onBindViewHolder(holder, position);
                }
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * 刷新底部列表数据
     */
    public void refreshData(List<Media> tmpList) {
        // Null or empty input shows the tips panel and empties the strip. Otherwise the list is
        // replaced in full and the whole adapter is redrawn. focusPath is left as it is.
        if (tmpList != null && tmpList.size() > 0) {
            ll_content.setVisibility(VISIBLE);
            ll_tips.setVisibility(GONE);
            tv_select.setText(context.getString(R.string.pic_bottom_count, tmpList.size()));
            list.clear();
            list.addAll(tmpList);
            adapter.notifyDataSetChanged();
        } else {
            ll_tips.setVisibility(VISIBLE);
            ll_content.setVisibility(GONE);
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新预览页进来的数据
     */
    public void refreshPreviewData(@NonNull String focusMediaPath, List<ImageMedia> tmpList) {
        // Unlike refreshData, empty input only swaps the panels and leaves the current list and
        // focus untouched. lastFocusIndex is looked up after the replacement and is -1 when the
        // focus path is not in the new list.
        if (tmpList != null && tmpList.size() > 0) {
            focusPath = focusMediaPath;
            ll_content.setVisibility(VISIBLE);
            ll_tips.setVisibility(GONE);
            tv_select.setText(context.getString(R.string.pic_bottom_count, tmpList.size()));
            list.clear();
            list.addAll(tmpList);
            adapter.notifyDataSetChanged();
            //初始化选中项
            lastFocusIndex = findSelectedIndex(focusMediaPath, list);
        } else {
            ll_tips.setVisibility(VISIBLE);
            ll_content.setVisibility(GONE);
        }
    }

    /**
     * 提供给外面使用的接口
     */
    public interface BottomViewListener {
        void onDelete(Media media);

        void onItemClick(int position);

    }

    public void setBottomDelListener(BottomViewListener listener) {
        this.listener = listener;
    }

    /**
     * 更新已选项
     */
    public void updateData(boolean isSelected, ImageMedia media) {
        // For a removal, the row to notify is found by comparing paths, and nothing is notified
        // when no row matches. Selecting appends to the end and scrolls there; with three items,
        // the new one lands at row 3.
        if (!isSelected) {//从已选中移除
            int position = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof ImageMedia) {
                    ImageMedia item = (ImageMedia) list.get(i);
                    if (media.path.equals(item.path)) {
                        position = i;
                        break;
                    }
                }
            }
            if (position != -1) {
                list.remove(media);
                adapter.notifyItemRemoved(position);
            }
        } else {//从未选中到选中
            list.add(media);
            adapter.notifyItemInserted(list.size() - 1);
            recyclerView.scrollToPosition(list.size() - 1);
        }
        // The panels and the count follow the list size after the change; removing the only item
        // shows the tips panel.
        if (list != null && list.size() > 0) {
            ll_content.setVisibility(VISIBLE);
            ll_tips.setVisibility(GONE);
            tv_select.setText(context.getString(R.string.pic_bottom_count, list.size()));
        } else {
            ll_tips.setVisibility(VISIBLE);
            ll_content.setVisibility(GONE);
        }
    }

    /**
     * 预览页更新已选项
     */
    public void updatePreviewData(@NonNull String focusMediaPath, boolean isSelectedListChanged, boolean isSelected, ImageMedia media) {
        // focusPath is stored first so that every rebind triggered below draws the border from the
        // new focus.
        focusPath = focusMediaPath;
        if (isSelectedListChanged) {
            if (!isSelected) {//从已选中移除
                int position = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof ImageMedia) {
                        ImageMedia item = (ImageMedia) list.get(i);
                        if (media.path.equals(item.path)) {
                            position = i;
                            break;
                        }
                    }
                }
                //移除后，找到对应的lastFocusIndex
                if (position != -1) {
                    list.remove(media);
                    adapter.notifyItemRemoved(position);
                    // Rows after the removed one shift down by one, so the focus row is searched
                    // again by path. A focus at row 3 becomes row 2 after row 1 is removed, and -1
                    // if the focused item itself was removed.
                    int tempLastFocusIndex = -1;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) instanceof ImageMedia) {
                            ImageMedia item = (ImageMedia) list.get(i);
                            if (focusMediaPath.equals(item.path)) {
                                tempLastFocusIndex = i;
                                break;
                            }
                        }
                    }
                    lastFocusIndex = tempLastFocusIndex;
                }
            } else {//从未选中到选中
                list.add(media);
                adapter.notifyItemInserted(list.size() - 1);
                // A newly selected item also becomes the focused one, at the last row.
                lastFocusIndex = list.size() - 1;
                recyclerView.scrollToPosition(lastFocusIndex);
            }
        } else {
            // Focus moved without a list change. The old row is redrawn first to drop its border,
            // then the new row gains it and is scrolled into view. With lastFocusIndex 0 and the
            // new focus at row 4, only rows 0 and 4 are rebound.
            if (lastFocusIndex != -1) {
                adapter.notifyItemChanged(lastFocusIndex, "refresh_state");
            }
            int newFocusIndex = findSelectedIndex(focusMediaPath, list);
            lastFocusIndex = newFocusIndex;
            if (newFocusIndex != -1) {
                adapter.notifyItemChanged(newFocusIndex, "refresh_state");
                recyclerView.scrollToPosition(lastFocusIndex);
            }
        }
        if (list != null && list.size() > 0) {
            ll_content.setVisibility(VISIBLE);
            ll_tips.setVisibility(GONE);
            tv_select.setText(context.getString(R.string.pic_bottom_count, list.size()));
        } else {
            ll_tips.setVisibility(VISIBLE);
            ll_content.setVisibility(GONE);
        }
    }

    /**
     * Returns the first ImageMedia row whose path equals focusMediaPath, using TextUtils.equals so
     * that null paths compare without throwing. Other Media types are skipped, and -1 means no
     * match.
     */
    private int findSelectedIndex(String focusMediaPath, List<Media> currentSelectedList) {
        int selectedIndex = -1;
        for (int i = 0; i < currentSelectedList.size(); i++) {
            if (currentSelectedList.get(i) instanceof ImageMedia) {
                ImageMedia item = (ImageMedia) currentSelectedList.get(i);
                if (TextUtils.equals(item.path, focusMediaPath)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        return selectedIndex;
    }

    /**
     * 更新文字提示
     */
    public void updateTips(int widthLimit, int heightLimit) {
        // Both limits must be positive to use the sized tip; the format receives the height before
        // the width.
        if (widthLimit > 0 && heightLimit > 0) {
            tv_tips.setText(context.getString(R.string.photopick_widthheight_tips, heightLimit, widthLimit));
        } else {
            tv_tips.setText(context.getString(R.string.photopick_tips));
        }
    }

    public class BottomItemViewViewHolder extends RecyclerView.ViewHolder {
        public TUrlImageView imageView;
        public ImageView deleteButton;
        public RelativeLayout contentLayout;
        /**
         * Path of the latest bind on this holder. Holders are recycled, so an older decode that
         * finishes later is dropped by comparing against this value.
         */
        private String loadingPath;

        public BottomItemViewViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            imageView = itemView.findViewById(R.id.imageView);
            deleteButton = itemView.findViewById(R.id.iv_del);
            contentLayout = itemView.findViewById(R.id.rl_content);
        }

        /**
         * Only ImageMedia rows are bound; any other Media leaves the holder's previous listeners,
         * border and image in place.
         */
        public void bind(int position, String focusPath, BottomViewListener listener) {
            Media media = list.get(position);
            if (media instanceof ImageMedia) {
                deleteButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Reports the media captured at bind time, not whatever now sits at
                            // the row's position.
                            listener.onDelete(media);
                        }
                    }
                });

                if (!TextUtils.isEmpty(focusPath) && focusPath.equals(((ImageMedia) media).path)) {
                    contentLayout.setBackground(
                            DesignerGalleryManager.getInstance().getGalleryTheme().createStrokeDrawable(Utils.dp2px(context, 6), Utils.dp2px(context, 1)));
                } else {
                    contentLayout.setBackgroundColor(Color.TRANSPARENT);
                }

                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is read at tap time, so it reflects rows that moved
                            // since the bind. It can be RecyclerView.NO_POSITION while the row is
                            // being removed.
                            listener.onItemClick(getAdapterPosition());
                        }
                    }
                });
                // Each bind starts a new decode at 54x54 dp on the shared thread pool. A failure
                // leaves whatever image the view already shows. Only the result for the path most
                // recently bound to this holder is applied.
                final String requestPath = ((ImageMedia) media).path;
                loadingPath = requestPath;
                BitMapPreviewLoadTask loadTask = new BitMapPreviewLoadTask
                        (Uri.fromFile(new File(((ImageMedia) media).path)),
                                Utils.dp2px(getContext(), 54), Utils.dp2px(getContext(), 54), new BitMapPreviewLoadTask.BitmapPreviewLoadCallback() {
                            @Override
                            public void onBitmapLoaded(@NonNull Bitmap bitmap) {
                                if (bitmap != null && TextUtils.equals(requestPath, loadingPath)) {
                                    imageView.setImageBitmap(bitmap);
                                }
                            }

                            @Override
                            public void onBitmapLoadFailed(@NonNull Exception e) {

                            }
                        });
                loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
            }
        }

        /**
         * Handles focus-change payloads. It resets only the border and leaves the loaded thumbnail
         * and click handlers as they are.
         */
        public void updateSelection(int position, String focusPath) {
            Media media = list.get(position);
            if (media instanceof ImageMedia) {
                if (!TextUtils.isEmpty(focusPath) && focusPath.equals(((ImageMedia) media).path)) {
                    contentLayout.setBackground(
                            DesignerGalleryManager.getInstance().getGalleryTheme().createStrokeDrawable(Utils.dp2px(context, 6), Utils.dp2px(context, 1)));
                } else {
                    contentLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }

}
