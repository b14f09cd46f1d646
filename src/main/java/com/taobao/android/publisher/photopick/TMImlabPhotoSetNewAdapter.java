/*
 * Backs a photo-picking grid: an optional camera tile at position 0, then photo thumbnails, each
 * with a check mark numbered by its place in the selection order. The selection is a list of file
 * paths. Binding reads that list, the presenter's max count and the presenter's current picture to
 * number, dim or outline each cell. A click first checks that the file exists, then reports to the
 * listener, toggles the path in or out of the list and rebinds the visible range.
 * setDrawableFactory must be called before any photo cell is bound, because binding uses the
 * factory without a null check.
 */
package com.taobao.android.publisher.photopick;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.taobao.android.publisher.util.TaoLog;
import com.taobao.ihomed.R;
import com.taobao.taopai.camera.CameraClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TMImlabPhotoSetNewAdapter extends RecyclerView.Adapter{
    private List<TMImlabItem> mPhotoList;
    private TMImlabLoaderCompatShim<TMImlabPhotoData> mDrawableFactory;
    private LayoutInflater mInflater;
    private TMImlabRecyclerViewClickListenerAdapter mListener;
    /**
     * Defaults to true, so every photo sits one adapter position after its list index;
     * getItemCount, getItemViewType, onBindViewHolder and onClick all apply this shift.
     */
    private boolean mHasCamera = true;
    private Context mContext;
    private TMImlabPhotoSetNewPresenter mPresenter;

    /**
     * Selected photo paths in pick order; a path's index plus one is the number shown on its check
     * mark.
     */
    private List<String> mSelectedIndexes = new ArrayList<>();
    private PickParams mPickParams;
    private TMImlabImageCache mImageCache;
    private int mMaxSelectCount = 0;
    private CameraClient mCameraClient;
    private RecyclerView mRecyclerView;
    public TMImlabPhotoSetNewAdapter(Context context, TMImlabImageCache imageCache,
                                     TMImlabPhotoSetNewPresenter presenter, PickParams pickParams){
        mContext = context;
        mPhotoList = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
        mImageCache = imageCache;
        this.mPickParams = pickParams;
        this.mPresenter = presenter;
    }

    public void setCameraClient(CameraClient cameraClient){
        this.mCameraClient = cameraClient;
    }

    public void bindRecycleView(final RecyclerView recyclerView){
        this.mRecyclerView = recyclerView;
    }

    /**
     * A null or empty list is ignored and the old photos stay shown; otherwise the contents are
     * replaced in place and every cell is rebound.
     */
    public void setPhotoList(List<TMImlabPhotoData> list){
        if(list != null && list.size() > 0){
            if(mPhotoList!=null&&mPhotoList.size()>list.size()){
                TMImlabItem data = mPhotoList.get(0);
            }
            if(mPhotoList != null) {
                mPhotoList.clear();
                mPhotoList.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    public void setDrawableFactory(TMImlabLoaderCompatShim<TMImlabPhotoData> factory){
        mDrawableFactory = factory;
    }

    public void setRecyclerViewClickListener(TMImlabRecyclerViewClickListenerAdapter listener){
        mListener = listener;
    }

    public void setMaxSelectCount(int count){
        mMaxSelectCount = count;
    }

    /**
     * Replaces the selection, with null or empty meaning none, and rebinds everything, since the
     * numbering and dimming of any cell may change.
     */
    public void setSelectedIndexes(List<String> indexes){
        mSelectedIndexes.clear();
        if(indexes != null && indexes.size() > 0){
            mSelectedIndexes.addAll(indexes);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the caller must refresh; the item count and every photo position depend
     * on this flag.
     */
    public void setHasCamera(boolean hasCamera){
        mHasCamera = hasCamera;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id follows the slot, not the photo, when the list
        // changes.
        return position;
    }

    @Override
    public int getItemCount() {
        // For example, 10 photos plus the camera tile gives 11 items.
        return mHasCamera?mPhotoList.size()+1:mPhotoList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout into the same holder; the camera tile differs
        // only in how it is bound.
        return new PhotoViewHolder(mInflater.inflate(R.layout.tm_imlab_photo_set_item_new,parent,false));
    }

    //关于图片
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);


        if(type == 2){
            // With the camera at 0, adapter position 5 maps to list index 4.
            int realPositin = mHasCamera?position - 1:position;
            PhotoViewHolder photoViewHolder = (PhotoViewHolder)holder;

            Drawable oldDrawable = photoViewHolder.thumbnail.getDrawable();
            TMImlabPhotoData photoData = (TMImlabPhotoData)mPhotoList.get(realPositin);

            Drawable newDrawable = mDrawableFactory.drawableForItem(photoData, oldDrawable, mImageCache);
            // -1 when the photo is unselected, otherwise its zero-based rank in the pick order.
            int selectIndex = mSelectedIndexes.indexOf(photoData.path);

            photoViewHolder.checkTv.setVisibility(View.VISIBLE);
            // Sets the image only when the factory returns a different drawable, so a recycled
            // holder already showing this photo keeps its image untouched.
            if(oldDrawable != newDrawable){
                photoViewHolder.thumbnail.setImageDrawable(newDrawable);
            }
            // Once the selection is full, unselected cells get a dimming cover in multi mode;
            // single mode never dims, since a tap there replaces the selection.
            if(mSelectedIndexes.size() == mPresenter.mMaxSelectCount && selectIndex == -1){
                if(!mPickParams.isSingleMode()) {
                    photoViewHolder.thumbnailCover.setVisibility(View.VISIBLE);
                    photoViewHolder.thumbnailCover.setAlpha(0.8f);
                }else{
                    photoViewHolder.thumbnailCover.setVisibility(View.GONE);
                }
                photoViewHolder.checkTv.setChecked(false);
                photoViewHolder.checkTv.setText("");
            }else{
                photoViewHolder.thumbnailCover.setVisibility(View.GONE);
            }
            // For example, with selection [x, y, z] the cell for y gets index 1 and shows "2".
            if(selectIndex != -1){
                photoViewHolder.checkTv.setChecked(true);
                photoViewHolder.checkTv.setText(String.valueOf(selectIndex + 1));
            }else{
                photoViewHolder.checkTv.setChecked(false);
                photoViewHolder.checkTv.setText("");
            }
            // Outlines the cell whose path equals the presenter's current picture's origin path;
            // TextUtils.equals also tolerates null paths.
            if(mPresenter.mCurrentPic != null && TextUtils.equals(photoData.path , mPresenter.mCurrentPic.getOriginPath())){
                photoViewHolder.thumbnailRedCover.setVisibility(View.VISIBLE);
            }else{
                photoViewHolder.thumbnailRedCover.setVisibility(View.GONE);
            }
        }else if(type == 1){
            PhotoViewHolder cameraViewHolder = (PhotoViewHolder)holder;
            cameraViewHolder.checkTv.setVisibility(View.GONE);
            cameraViewHolder.thumbnailCover.setVisibility(View.GONE);

            cameraViewHolder.thumbnail.setBackgroundColor(Color.TRANSPARENT);
            // With a full selection the camera icon turns grey only in pick mode 0; other modes
            // keep the normal icon.
            if(mSelectedIndexes.size() == mPresenter.mMaxSelectCount){
                if(mPickParams.mPickMode != 0){
                    cameraViewHolder.thumbnail.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.pick_camera));
                }else {
                    cameraViewHolder.thumbnail.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.pick_camera_grey));
                }
            }else{
                cameraViewHolder.thumbnail.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.pick_camera));
            }
            // The preview surface is looked up by id first, so a rebind neither adds a second
            // surface nor registers the camera output twice; it is inserted at child index 0 so it
            // sits beneath the other children.
            if(mCameraClient != null) {
                SurfaceView textureView = (SurfaceView) cameraViewHolder.itemView.findViewById(R.id.tm_fun_texture_id);
                if(textureView == null){
                    textureView = new SurfaceView(mContext);
                    textureView.setId(R.id.tm_fun_texture_id);
                    ((ViewGroup)cameraViewHolder.itemView).addView(textureView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mCameraClient.addOutputTarget(textureView.getHolder());
                }
            }
        }
    }

    // 1: camera item, 2: photo item
    @Override
    public int getItemViewType(int position) {
        // Only position 0, and only when the camera tile is on, is type 1; every other position is
        // a photo.
        if(mHasCamera){
            if(position == 0){
                return 1;
            }
        }
        return 2;
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView thumbnail;
        public AppCompatCheckedTextView checkTv;
        public View checkContainer;
        public ImageView thumbnailCover;
        public ImageView thumbnailRedCover;
        public PhotoViewHolder(View itemView) {
            super(itemView);

            thumbnail =((ImageView)itemView.findViewById(R.id.thumbnail));
            checkTv = (AppCompatCheckedTextView)itemView.findViewById(R.id.checkbox);
            checkContainer = itemView.findViewById(R.id.checkbox_container);
            thumbnailCover = (ImageView)itemView.findViewById(R.id.thumbnail_cover);
            thumbnailRedCover = (ImageView)itemView.findViewById(R.id.thumbnail_red_cover);

            thumbnail.setOnClickListener(this);
            checkContainer.setOnClickListener(this);
            // In single mode the check area is hidden, so only thumbnail taps select.
            checkContainer.setVisibility(mPickParams.isSingleMode()?View.GONE:View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            if(mListener != null){
                // getAdapterPosition can return -1 while the layout is changing; the result is
                // then negative and fails the bounds check below.
                int realPostion = mHasCamera?getAdapterPosition() - 1:getAdapterPosition();
                // The camera tile reports position -1 to the listener and never touches the
                // selection.
                if(getAdapterPosition() == 0 && mHasCamera){
                    mListener.onClick(v,realPostion);
                }else {
                    if(mPhotoList != null && realPostion >= 0 && mPhotoList.size() > realPostion) {
                        TMImlabPhotoData photoData = (TMImlabPhotoData)mPhotoList.get(realPostion);
                        // A blank path or a file missing on disk shows a short toast and stops,
                        // with no listener call and no change to the selection.
                        if(TextUtils.isEmpty(photoData.path) || !new File(photoData.path).exists()) {
                            Toast.makeText(mContext, "文件不存在", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Thumbnail and check-area taps act the same; clicks on any other view are
                        // ignored.
                        if(v.getId() == R.id.thumbnail) {
                            mListener.onClick(v, realPostion);
                            onCheckTextViewOnClick(realPostion);
                        }else if(v.getId() == R.id.checkbox_container) {
                            mListener.onClick(v, realPostion);
                            onCheckTextViewOnClick(realPostion);
                        }
                    }
                }
            }
        }

        /**
         * Chooses between add and remove by the check mark's current state, not by list
         * membership, so it relies on binding having kept the two in step.
         */
        public void onCheckTextViewOnClick(int realPostion){
            TMImlabPhotoData photoData = (TMImlabPhotoData)mPhotoList.get(realPostion);
            // Single mode replaces the whole selection with this path, then falls through to the
            // refresh so the previously checked cell is unchecked.
            if(mPickParams.isSingleMode()) {
                checkTv.setChecked(true);
                mSelectedIndexes.clear();
                mSelectedIndexes.add(photoData.path);
            }else {
                // Removal needs the path to be in the list and the presenter to hold no selected
                // picture with that path; otherwise it returns early or leaves the mark checked.
                if (checkTv.isChecked()) {
                    if (mSelectedIndexes.indexOf(photoData.path) == -1) {
                        return;
                    }
                    if(mPresenter.findPicInSelectByPath(photoData.path) == null){
                        mSelectedIndexes.remove(photoData.path);
                        checkTv.setChecked(false);
                    }
                } else {
                    //不能超过最大选择的个数
                    if (mSelectedIndexes.size() < mPresenter.mMaxSelectCount) {
                        mSelectedIndexes.add(photoData.path);
                        checkTv.setChecked(true);
                        checkTv.setText(String.valueOf(mSelectedIndexes.size()));
                    }else{
                        return;
                    }
                }
            }

            // Rebinds the whole visible range, not one cell, because removing a path renumbers
            // later picks and reaching the limit dims every unselected cell. For example, first 3
            // and last 14 rebind 12 items. This runs only for a LinearLayoutManager or a subclass
            // such as GridLayoutManager, and any exception is caught and logged so the click does
            // not crash.
            try {
                if(mRecyclerView != null) {
                    RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        if (layoutManager instanceof LinearLayoutManager) {
                            int firstPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            int lastPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                            TaoLog.e("TMImlabPhotoSetNewAdapter", String.format("first = %d, last = %d", firstPos, lastPos));
                            TMImlabPhotoSetNewAdapter.this.notifyItemRangeChanged(firstPos, lastPos - firstPos + 1);
                        }
                    }
                }
            }catch (Throwable e){
                TaoLog.e("TMImlabPhotoSetNewAdapter", "update failed" + Log.getStackTraceString(e));
            }
        }
    }

}
