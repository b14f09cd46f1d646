/*
 * A RecyclerView adapter that lists face-shaping adjustment items, each with an icon, a title and
 * a slider range, and tracks which one is selected. The constructor fills the list either from a
 * fixed table or from FaceTemplateManager, depending on useAlimedia. Position 0 always uses the
 * face-template cover layout. setFilterInfo inserts that cover entry at index 0, and tapping the
 * cover passes faceTypePosition to the callback and then removes the entry. Every other row stores
 * its position as a view tag, which the shared click listener reads to move the selection and
 * notify the item listener.
 */
package com.taobao.taopai.business.beautyfilter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.phenix.compat.effects.RoundedCornersBitmapProcessor;
import com.taobao.phenix.request.SchemeInfo;
import com.taobao.taopai.business.util.ScreenUtils;
import com.taobao.uikit.extend.feature.features.PhenixOptions;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;

public class FaceDetailEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backs every position. Index 0 is treated as the cover entry by getItemViewType, whatever it
     * holds.
     */
    public ArrayList<EditInfo> itemInfos;
    private Context context;

    /**
     * View type returned for position 0. All other positions get the default type from super.
     */
    private final int FACE_TYPE = 1;
    /**
     * Stays -1 until setFilterInfo sets it, and is the value handed to the callback when the cover
     * is tapped.
     */
    private int faceTypePosition = -1;
    private OnItemListener mOnItemListener;
    private FaceDetailEditInterface callback;
    /**
     * Last clicked position, read from the clicked view's tag. It starts at 0, so the first click
     * refreshes row 0.
     */
    private int currentPos;

    private boolean useAlimedia;
    private FaceTemplateManager faceTemplateManager;

    /**
     * The list is built at once, so faceTemplateManager must be non-null whenever useAlimedia is
     * true.
     */
    public FaceDetailEditAdapter(Context context, FaceTemplateManager faceTemplateManager, boolean useAlimedia) {
        this.context = context;
        this.faceTemplateManager = faceTemplateManager;
        this.useAlimedia = useAlimedia;
        if (!useAlimedia) {
            initBeautyShapeInfoData();
        } else {
            initAMBeautyShapeInfoData();
        }
    }

    /**
     * Each entry has 100 slider steps and a typePosition from 1 to 14. A zeroPos of 50 puts the
     * neutral point mid-range so the value can go both ways, while 0 puts it at the start; for
     * example, zeroPos 50 gives selPos 50 and mRateVaule 0.
     */
    public void initBeautyShapeInfoData() {
        this.itemInfos = new ArrayList<>();
        this.itemInfos.add(new EditInfo("瘦脸", R.drawable.taopai_face_facestrength1, 100, 0, 1));
        this.itemInfos.add(new EditInfo("小脸", R.drawable.taopai_face_facestrength3, 100, 0, 2));
        this.itemInfos.add(new EditInfo("削脸", R.drawable.taopai_face_facestrength2, 100, 0, 3));
        this.itemInfos.add(new EditInfo("额头", R.drawable.taopai_face_headstrength, 100, 50, 4));
        this.itemInfos.add(new EditInfo("颧骨", R.drawable.taopai_face_cheekbone, 100, 0, 5));
        this.itemInfos.add(new EditInfo("大眼", R.drawable.taopai_face_eyestrength, 100, 0, 6));
        this.itemInfos.add(new EditInfo("眼角", R.drawable.taopai_face_eyeangle, 100, 50, 7));
        this.itemInfos.add(new EditInfo("眼距", R.drawable.taopai_face_eyedist, 100, 50, 8));
        this.itemInfos.add(new EditInfo("瘦鼻", R.drawable.taopai_face_nosestrength, 100, 0, 9));
        this.itemInfos.add(new EditInfo("鼻翼", R.drawable.taopai_face_nosewing, 100, 50, 10));
        this.itemInfos.add(new EditInfo("鼻高度", R.drawable.taopai_face_noselength, 100, 50, 11));
        this.itemInfos.add(new EditInfo("下巴", R.drawable.taopai_face_chin, 100, 50, 12));
        this.itemInfos.add(new EditInfo("嘴型", R.drawable.taopai_face_mouthstrength, 100, 50, 13));
        this.itemInfos.add(new EditInfo("嘴高度", R.drawable.taopai_face_mouthhigh, 100, 50, 14));
    }

    /**
     * A fresh list is created, then the manager fills it in place.
     */
    public void initAMBeautyShapeInfoData() {
        this.itemInfos = new ArrayList<>();
        faceTemplateManager.getAliBeautyitemInfos(itemInfos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == FACE_TYPE) {
            view = inflater.inflate(R.layout.taopai_item_recorder_face_filter, parent, false);
            viewHolder = new FilterViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.taopai_item_recorder_face_detail, parent, false);
            viewHolder = new EditViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterViewHolder) {
            FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
            if (itemInfos != null) {
                // Corner radius is 3dp converted to pixels for the current screen.
                PhenixOptions options = new PhenixOptions().bitmapProcessors(new RoundedCornersBitmapProcessor(ScreenUtils.dpToPx(context, 3.0f), 0));
                // The drawable id is wrapped as a resource URL so the image view can load it with
                // the rounded-corner options.
                filterViewHolder.mCoverImageView.setImageUrl(SchemeInfo.wrapRes(itemInfos.get(position).bmpId), options);
                filterViewHolder.mTitleTextView.setText(itemInfos.get(position).title);
                filterViewHolder.mBackView.setVisibility(View.VISIBLE);
                filterViewHolder.mCoverView.setVisibility(View.VISIBLE);
                filterViewHolder.mTitleTextView.setEnabled(false);
                filterViewHolder.mCoverImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing happens without a callback. The callback runs before the
                        // removal, so at that moment the cover is still at index 0.
                        if (callback != null) {
                            callback.onCallback(faceTypePosition);
                            if (itemInfos != null && itemInfos.size() > 0) {
                                itemInfos.remove(0);
                            }
                        }
                    }
                });
            }
        } else if (holder instanceof EditViewHolder) {
            EditViewHolder editViewHolder = (EditViewHolder) holder;
            loadEditView(position, editViewHolder);
            // All edit rows share one listener, which finds the row's position through the tag set
            // in loadEditView.
            editViewHolder.itemView.setOnClickListener(mOnClickListener);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The old row is refreshed first so its highlight redraws. For example, moving from 3
            // to 5 notifies 3, sets currentPos to 5, marks only item 5 as chosen and notifies 5.
            notifyItemChanged(currentPos);
            currentPos = (int) v.getTag();
            // The selection only moves when an item listener is registered and the row is not the
            // cover.
            if (null != mOnItemListener && getItemViewType(currentPos) != FACE_TYPE) {
                updateItemInfosStatus(currentPos);
                notifyItemChanged(currentPos);
            }
            if (mOnItemListener != null) {
                mOnItemListener.onItemClick(v, currentPos);
            }
        }
    };

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to 1, and other positions keep the adapter's default type.
        return position == 0 ? FACE_TYPE : super.getItemViewType(position);
    }

    static class EditViewHolder extends RecyclerView.ViewHolder {
        ImageView mCoverImageView;
        TextView tv_title;

        public EditViewHolder(View view) {
            super(view);
            mCoverImageView = (ImageView) view.findViewById(R.id.iv_icon);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    /**
     * selPos is the chosen slider index, zeroPos the neutral index, and mRateVaule the difference
     * between them.
     */
    public static class EditInfo {
        public int typePosition;
        public String title;
        public int bmpId;
        public int rateCount;
        public int selPos;
        public int zeroPos;
        public int mRateVaule;
        public boolean choosed;//条目是否被选中

        public EditInfo(String title, @DrawableRes int bmpId, int rateCount, int zeroPos, int typePosition) {
            this.title = title;
            this.bmpId = bmpId;
            this.rateCount = rateCount;
            this.zeroPos = zeroPos;
            this.selPos = zeroPos;
            // Always 0 here, because selPos starts equal to zeroPos.
            this.mRateVaule = this.selPos - this.zeroPos;
            this.typePosition = typePosition;
        }

        /**
         * Leaves the rate fields at 0. setFilterInfo uses it for the cover entry with typePosition
         * -1.
         */
        public EditInfo(String title, @DrawableRes int bmpId, int typePosition) {
            this.title = title;
            this.bmpId = bmpId;
            this.typePosition = typePosition;
        }

        public int getTypePosition() {
            return typePosition;
        }

        public String getTitle() {
            return title;
        }

        public int getBmpId() {
            return bmpId;
        }

        public int getRateCount() {
            return rateCount;
        }
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        private TUrlImageView mCoverImageView;
        private TextView mTitleTextView;
        private View mCoverView;
        private TextView mBackView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            mCoverImageView = (TUrlImageView) itemView.findViewById(R.id.filter_imageview);
            mBackView = (TextView) itemView.findViewById(R.id.filter_choose_backview);
            mTitleTextView = (TextView) itemView.findViewById(R.id.filter_textview);
            mCoverView = itemView.findViewById(R.id.filter_choose_coverview);
        }
    }

    public interface FaceDetailEditInterface {
        void onCallback(int type);
    }

    public void setFilterInterface(FaceDetailEditInterface callback) {
        this.callback = callback;
    }

    public interface OnItemListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemLitener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    /**
     * Inserting at index 0 shifts every existing item down by one, so clickPos is read against the
     * list after the insertion. A full refresh follows because every position changed.
     */
    public void setFilterInfo(FaceTemplateManager.TPFaceInfo tPFaceInfo, int faceTypePosition, int clickPos) {
        this.faceTypePosition = faceTypePosition;
        EditInfo editInfo = new EditInfo(tPFaceInfo.name, tPFaceInfo.drawableId, -1);
        itemInfos.add(0, editInfo);
        updateItemInfosStatus(clickPos);
        notifyDataSetChanged();
    }

    /**
     * Afterwards exactly one item is chosen. curPostion must be a valid index, or get throws
     * IndexOutOfBoundsException once the flags are cleared.
     */
    private void updateItemInfosStatus(int curPostion) {
        if (itemInfos != null) {
            for (int i = 0; i < itemInfos.size(); i++) {
                itemInfos.get(i).choosed = false;
            }
            itemInfos.get(curPostion).choosed = true;
        }
    }

    private void loadEditView(int position, EditViewHolder holder) {
        EditInfo info = itemInfos.get(position);
        // The boxed position is unboxed to int by the click listener.
        holder.itemView.setTag(position);
        holder.mCoverImageView.setBackgroundResource(info.getBmpId());
        holder.tv_title.setText(info.getTitle());
        // Activated and enabled states switch the icon and title between their chosen and unchosen
        // looks.
        if (info.choosed) {
            holder.mCoverImageView.setActivated(true);
            holder.tv_title.setEnabled(true);
        } else {
            holder.tv_title.setEnabled(false);
            holder.mCoverImageView.setActivated(false);
        }
    }

    /**
     * Takes a raw list index, so once setFilterInfo has run the cover entry occupies index 0 and
     * the shape items sit one higher.
     */
    public EditInfo getTypePosition(int typeAlimediaPositon) {
        return itemInfos.get(typeAlimediaPositon);
    }
}
