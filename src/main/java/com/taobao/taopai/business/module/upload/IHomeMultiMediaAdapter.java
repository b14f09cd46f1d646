/*
 * Shows a grid of picked photo and video thumbnails followed by an optional trailing add tile, and
 * passes taps on to the hosting IHomePublishActivity. Entries live in a list that addItem and
 * removeItem change, and each change is followed by a full refresh; getItemCount adds one slot for
 * the add tile while showPlus is set. The view type of each position picks a square or non-square
 * layout. Binding then fills either the add tile or a thumbnail with its remove and cover
 * controls. Removal is split: the remove icon only opens a confirm dialog and records the tapped
 * index on the activity, while removeItem drops the entry and tells the activity which index went.
 */
package com.taobao.taopai.business.module.upload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.media.AliMediaTrackUtils;
import com.taobao.taopai.business.module.ihome.IHomeUserTrackUtils;
import com.taobao.taopai.business.ui.common.AlertDialogFragment;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;

public class IHomeMultiMediaAdapter extends RecyclerView.Adapter<IHomeMultiMediaAdapter.MediaViewHolder>{

    private Context context;

    /**
     * These values are used both as RecyclerView view types and as MediaItemDO.type. The two uses
     * are decided separately, one by shape and one by media kind.
     */
    public static final int MEDIA_ITEM_TYPE_PHOTO = 1;
    public static final int MEDIA_ITEM_TYPE_MOVIE = 2;

    // 图片最大数量
    private int photoMax = 6;
    // 视频最大数量
    private int videoMax = 1;

    // 末尾是否显示＋号
    private boolean showPlus = true;

    // 存放图像地址
    private ArrayList<MediaItemDO> items = new ArrayList<>(8);

    public void setShowPlus(boolean showPlus) {
        this.showPlus = showPlus;
    }

    /**
     * A null argument is ignored and causes no refresh.
     */
    public void addItem(MediaItemDO data){
        if(data != null){
            items.add(data);
            notifyDataSetChanged();
        }
    }

    /**
     * The width and height decide the layout: equal values give the square layout, so a 100x100
     * video still gets it. The type alone decides whether the remove and cover controls show.
     */
    public static class MediaItemDO {
        // type, must has, MEDIA_ITEM_TYPE_XXX
        public int type;
        // 缩略图片
        public String coverUrl;
        public int width;
        public int height;
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public MediaViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The context must be an IHomePublishActivity, or the cast throws ClassCastException. The same
     * context is also used to inflate layouts and load drawables.
     */
    public IHomeMultiMediaAdapter(Context context) {
        this.context = context;
        mIHomePublishActivity = (IHomePublishActivity) context;
    }

    /**
     * 为每一个创建一个View
     */
    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // 实例化viewHolder
        RelativeLayout itemView;
        if (MEDIA_ITEM_TYPE_PHOTO == viewType){
            itemView = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.taopai_ihome_publish_media_item_1_1, null);

        }else{
            itemView = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.taopai_ihome_publish_media_item, null);
        }

        // 返回一个Holder
        return new MediaViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null && items.size()>position){
            // Square entries map to the photo type and all others to the movie type. The add
            // tile's position falls to the else branch; for example, with 3 items, position 3 uses
            // the non-square layout.
            return items.get(position).height == items.get(position).width ? MEDIA_ITEM_TYPE_PHOTO : MEDIA_ITEM_TYPE_MOVIE;
        }else {
            return MEDIA_ITEM_TYPE_MOVIE;
        }
    }

    /**
     * 设置值 对期间的Item出现进行管理
     */
    @Override
    public void onBindViewHolder(MediaViewHolder holder, final int position) {
        // Positions up to items.size(), one past the last entry, are allowed so that the add tile
        // can be bound.
        if (holder != null && holder.itemView != null && items != null && items.size()+1 > position) {
            // 获取控件
            TUrlImageView tiv = (TUrlImageView) holder.itemView.findViewById(R.id.tiv_item);
            ImageView ivRemoveIcon = (ImageView) holder.itemView.findViewById(R.id.iv_remove_icon);
            View editCover = holder.itemView.findViewById(R.id.edit_cover);

            // 判断位置，末尾为加号
            if (position == items.size() && showPlus) {
                // 加号显示
                Drawable plus = ContextCompat.getDrawable(context, R.drawable.taopai_add);
                tiv.setImageDrawable(plus);
                tiv.setScaleType(ImageView.ScaleType.CENTER);
                tiv.setBackgroundResource(R.drawable.taopai_unipublish_add_more_bg);
                tiv.setOnClickListener(view -> onClickAdd());

                ivRemoveIcon.setVisibility(View.GONE);
                editCover.setVisibility(View.GONE);

                // Every bind of the add tile sends another exposure event, so scrolling it back
                // into view repeats the event.
                AliMediaTrackUtils.exposureTrack("Page_ugcPublisher"
                        , "MediaBox", mIHomePublishActivity.getCommonArgs());
            } else {
                // 图片/视频显示
                // 图片显示
                String url = items.get(position).coverUrl;
                // An empty cover URL leaves whatever image the recycled view already held.
                if (!TextUtils.isEmpty(url)) {
                    tiv.setImageUrl(null);
                    tiv.setImageUrl(url);
                }
                tiv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Clears the add-tile click listener that a recycled view may still carry.
                tiv.setOnClickListener(null);

                //点击删除单个item
                ivRemoveIcon.setOnClickListener(view -> {
                    // Showing the dialog does not wait for an answer, so the bind-time position
                    // reaches the activity before the user confirms or cancels.
                    processDelete();
                    if (mIHomePublishActivity != null){
                        mIHomePublishActivity.setClickedItemIndex(position);

                    }
                });

                editCover.setOnClickListener(view -> {
                    if (mIHomePublishActivity != null){
                        mIHomePublishActivity.chooseCover(position);
                    }
                });

                // Only movie-type entries show the remove icon, and the cover editor copies that
                // visibility, so photos get neither control.
                ivRemoveIcon.setVisibility(MEDIA_ITEM_TYPE_MOVIE == items.get(position).type ? View.VISIBLE : View.GONE);
                editCover.setVisibility(ivRemoveIcon.getVisibility());

            }
        }
    }

    /**
     * 点击添加icon
     */
    private void onClickAdd() {
        // Click tracking runs before the context check, so the event is sent even when the add
        // action is not forwarded.
        AliMediaTrackUtils.clickTrack("Page_ugcPublisher", "MediaBox", mIHomePublishActivity.getCommonArgs());

        if (context instanceof IHomePublishActivity){
            IHomeUserTrackUtils.commitClick("Page_PostVideo", "Add", null, null);

            ((IHomePublishActivity) context).onAddNewMedia();
        }
    }

    private IHomePublishActivity mIHomePublishActivity;
    /**
     * 生成一个Item的数量大小
     */
    @Override
    public int getItemCount() {
        // For example, 2 items with showPlus give 3 slots, and no items with showPlus give only
        // the add tile.
        int size = items.size();
        return size + (showPlus ? 1 : 0);
    }

    public void removeItem(int position) {
        // Out-of-range or negative positions do nothing: no refresh and no callback.
        if (items != null && position >= 0 && items.size() > position) {
            items.remove(position);
            checkShowPlus();
            notifyDataSetChanged();

            if (mIHomePublishActivity != null){
                IHomeUserTrackUtils.commitClick("Page_PostVideo", "Delete", null, null);
                // The activity receives the index the entry had before it was removed.
                mIHomePublishActivity.deleteImage(position);
            }
        }
    }

    @Nullable
    public MediaItemDO getItem(int position) {
        // Returns null past the end, which includes the add tile's position.
        return items.size() > position ? items.get(position) : null;
    }

    /**
     * Only turns the add tile back on once the list is empty, and resets the activity's current
     * type to -1. It never hides the tile.
     */
    private void checkShowPlus() {
        if (items.size() == 0) {
            setShowPlus(true);
            if (mIHomePublishActivity != null){
                mIHomePublishActivity.setCurrentType(-1);
            }
        }
    }

    /**
     * 处理删除操作
     */
    protected void processDelete() {
        // Does nothing without the activity. The dialog is built for the activity with 2 passed to
        // get, so its answer goes there and not to this adapter.
        if (mIHomePublishActivity != null) {
            new AlertDialogFragment.Builder()
                    .setMessage(R.string.taopai_publish_delete_item_message)
                    .setPositiveButton(R.string.taopai_delete)
                    .setNegativeButton(R.string.taopai_cancel)
                    .setCanceledOnTouchOutside(true)
                    .requestWindowFeature(Window.FEATURE_NO_TITLE)
                    .get(mIHomePublishActivity, 2)
                    .show(mIHomePublishActivity.getSupportFragmentManager(), null);
        }
    }
}
