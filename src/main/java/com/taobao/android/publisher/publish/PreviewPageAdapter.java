/*
 * Provides ViewPager pages for a list of UgcPic. Each page shows the image, loaded through a
 * rotation bitmap processor, under a read-only LabelContainer of label marks. Page views are
 * cached per position in mViewList and reused by instantiateItem. getItemPosition always returns
 * POSITION_NONE, so notifyDataSetChanged rebuilds every page, and refresh first drops the cached
 * view for a removed position. Each bind sizes the label container to the image's rotated aspect
 * ratio, fitted inside a box as wide as the screen with a 3:4 shape.
 */
package com.taobao.android.publisher.publish;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.android.label.LabelContainer;
import com.taobao.android.publisher.base.data.UgcPic;
import com.taobao.android.publisher.util.DeviceUtils;
import com.taobao.android.publisher.util.RotateBitmapProcessor;
import com.taobao.ihomed.R;
import com.taobao.uikit.extend.feature.features.PhenixOptions;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;

/**
 * Pager adapter used by PreviewActivity
 */
public class PreviewPageAdapter extends PagerAdapter {
    /**
     * Keyed by position. After a removal, later entries keep their old keys, but every bind
     * re-reads the data for its current position.
     */
    protected SparseArray<View> mViewList = new SparseArray<>();
    private Context mContext;
    /**
     * The same list object the activity edits, so removals there show up in getCount.
     */
    private ArrayList<UgcPic> mResultList;

    public PreviewPageAdapter(Context context,ArrayList<UgcPic> resultList) {
        super();
        mContext = context;
        this.mResultList = resultList;
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A cached view is reused, but bindData still runs every time so its content matches the
        // current list.
        View view = mViewList.get(position);
        UgcPic resultData = mResultList.get(position);
        if(view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.preview_viewpager_item, container, false);
            ViewHolder viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
            mViewList.put(position,view);
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if(resultData != null){
            viewHolder.bindData(resultData , position);
        }
        // This only works because destroyItem has already removed the cached view from the
        // container.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes ViewPager destroy and re-instantiate every page on notifyDataSetChanged, which is
        // how deletions become visible.
        return POSITION_NONE;
    }

    public void refresh(int pos) {
        // Drops the removed position's cached view so it is not reused for the item that slides
        // into that index.
        mViewList.remove(pos);
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public LabelContainer mLabelContainer;
        public TUrlImageView mDisplayImageView;

        public ViewHolder(View itemview){
            mLabelContainer = (LabelContainer) itemview.findViewById(R.id.label_container);
            mDisplayImageView = (TUrlImageView) itemview.findViewById(R.id.display_iv);
            // Images are rotated by the processor while loading, which is why the label container
            // size below also accounts for rotation.
            mDisplayImageView.setPhenixOptions(new PhenixOptions().bitmapProcessors(new RotateBitmapProcessor()));
        }

        public void bindData(UgcPic data,int position){
            mDisplayImageView.setImageUrl(data.getOriginPath());
            setMarkContainerIfNeed(position);
            adjustLabelContainerByBitmap(mLabelContainer, data.getWidth(), data.getHeight() , data.getRotate());
        }

        private void setMarkContainerIfNeed(int position) {
            // Guards against a position past the end of the list; in that case the marks are left
            // as they were.
            UgcPic resultData = position >= mResultList.size() ?
                    null : mResultList.get(position);
            if (resultData != null) {
                mLabelContainer.setMarkList(resultData.getLabelMarkList());
                // Marks can't be moved or rotated in this preview.
                mLabelContainer.enableMove(false);
                mLabelContainer.enableRotate(false);
            }
        }

        private void adjustLabelContainerByBitmap(View labelContainer , float rawW , float rawH , float rotate) {
            // A width or height of 0 means the size is unknown, so the container keeps its
            // previous layout params.
            if(rawW == 0 || rawH == 0) return;

            // Rotates the bounding box so width and height follow the displayed orientation, for
            // example 4000x3000 at 90 degrees becomes 3000x4000.
            if(rotate != 0){
                //根据图片的旋转角度改变原始imageView的宽高
                RectF rectF = new RectF(0,0,rawW,rawH);
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate,0,0);
                matrix.mapRect(rectF);
                rawW = rectF.width();
                rawH = rectF.height();
            }

            int vwidth = DeviceUtils.getScreenWidth(mContext);
            // Integer arithmetic, for example 1080 * 4 / 3 = 1440.
            int vheight = vwidth * 4 / 3;
            float scale;
            // Images wider than 3:4 fill the box width; the rest fill its height. With a 1080x1440
            // box, a 4000x3000 image scales by 0.27 to 1080x810, so the left margin is 0 and the
            // top margin is 315.
            if(rawW / rawH > 3f / 4f){
                //fixed width
                scale = vwidth / rawW;
            }else {
                scale = vheight / rawH;
            }
            RectF rectFit = new RectF(0, 0, rawW * scale, rawH * scale);
            int leftMargin = (int) ((vwidth - rectFit.width()) / 2.f);
            int topMargin = (int) ((vheight - rectFit.height()) / 2.f);

            //更新imageview的大小以及边距

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) labelContainer.getLayoutParams();
            params.width = (int) rectFit.width();
            params.height = (int) rectFit.height();
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            labelContainer.setLayoutParams(params);
        }

    }

}
