/*
 * Backs a ViewPager of photos being edited, each page showing one picture in a 3:4 box under a
 * LabelContainer where tags are added, moved, dropped on a bottom delete band or removed.
 * setPhotoPaths fills mPhotoPaths and the per-index mLruCache of EditUgcPic. instantiateItem
 * inflates each page once, keeps it in mViewList and rebinds it through ViewHolder.bindData, which
 * limits labels to the picture's area and restores cached labels. A tap or addTagRandom stores a
 * point in pointX/pointY and notifies the callback. addNewMark later places a label at that point
 * and writes the container's list back to the cache.
 */
package com.taobao.android.publisher.imageEdit;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.android.label.IDeleteView;
import com.taobao.android.label.ILabelEventListener;
import com.taobao.android.label.LabelContainer;
import com.taobao.android.label.LabelData;
import com.taobao.android.publisher.base.BaseActivity;
import com.taobao.android.publisher.imageEdit.data.EditUgcPic;
import com.taobao.android.publisher.service.dynamicstring.DynamicString;
import com.taobao.android.publisher.util.ApplicationUtil;
import com.taobao.android.publisher.util.DeviceUtils;
import com.taobao.android.publisher.util.ImageUtils;
import com.taobao.android.publisher.util.RotateBitmapProcessor;
import com.taobao.android.publisher.util.TaoLog;
import com.taobao.android.publisher.util.UTUtil;
import com.taobao.ihomed.R;
import com.taobao.uikit.extend.feature.features.PhenixOptions;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class TMFlippedPhotoPagerAdapter extends PagerAdapter {
    /**
     * Set to the shadow height each time MyDragShadowBuilder measures a drag shadow, which is 80%
     * of the image view height.
     */
    private float dragShadowHeight;

    /**
     * Receives page and label events from every ViewHolder; each call is skipped while no callback
     * is set or after quitSafely clears it.
     */
    public interface OnPhotoPagerLoadCallback {
        public void onLabelContainerClick(boolean isFromTouch);

        public void onLabelContainerLongClick();

        public void onLabelLongClick();

        public void onLabelMoveStart();

        public void onLabelMoveEnd();

    }

    private static final String TAG = TMFlippedPhotoPagerAdapter.class.getSimpleName();
    public static final int DEF_FILTER_STRENGTH = 100;
    /**
     * Defines getCount; the keys of mLruCache and mViewList are indices into this list.
     */
    protected ArrayList<String> mPhotoPaths = new ArrayList<String>();
    /**
     * Inflated page views keyed by pager position; views survive destroyItem so a revisited page
     * reuses the same view and label container.
     */
    protected SparseArray<View> mViewList = new SparseArray<View>();
    protected Context mContext;
    protected int mScreenWidth;
    /**
     * Point for the next label, set by requestAddLabel on touch or by addTagRandom and read by
     * addNewMark; one point is shared by all pages.
     */
    private int pointX;
    private int pointY;
    /**
     * Usable height below the status bar and action bar, computed once in init and used to place
     * the delete band at the bottom of the page.
     */
    private int mPagerHeight = 0;
    private OnPhotoPagerLoadCallback mCallback;
    protected ArrayList<EditUgcPic> mSourceList;

    public TMFlippedPhotoPagerAdapter(Context context) {
        mContext = context;
        mScreenWidth = DeviceUtils.getScreenWidth(ApplicationUtil.getApplication());
        mLruCache = new LinkedHashMap<Integer, EditUgcPic>();
        init();
    }

    /**
     * Requires mContext to be an Activity, since all three measurements cast it.
     */
    private void init() {
        int mSceenHeight = ImageUtils.getRealScreenHeight((Activity) mContext);
        int mStatusBarHeight = BaseActivity.getStatusBarHeight((Activity) mContext);
        int mActionbarHeight = ImageUtils.getActionbarHeight((Activity) mContext);
        mPagerHeight = mSceenHeight - mStatusBarHeight - mActionbarHeight;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reuses an inflated page, so each position is inflated at most once until setPhotoPaths
        // or quitSafely clears the list.
        View view = mViewList.get(position);
        TaoLog.d(TAG, "instantiateItem");
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.tm_fun_imedit_list_item, container, false);
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
            mViewList.put(position, view);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        // Binding on every call picks up cache changes, such as an entry shifted into this
        // position by removeItem.
        holder.bindData(position);
        container.addView(view);
        return view;
    }

    /**
     * Per-position edit data (path, size, rotation, filters, labels), filled from the source list
     * in setPhotoPaths and kept aligned with positions by removeItem.
     */
    protected LinkedHashMap<Integer, EditUgcPic> mLruCache;

    /**
     * Returns, in image-view coordinates, the rectangle the picture fills inside a box of screen
     * width by 4/3 of it, or null when width or height is 0. With screen width 1080 (box
     * 1080x1440): a 1000x500 picture has ratio 2 > 0.75, scales by 1.08 to 1080x540 and gives
     * Rect(0, 450, 1080, 990); rotated 90 degrees it is 500x1000, ratio 0.5, scales by 1.44 to
     * 720x1440 and gives Rect(180, 0, 900, 1440).
     */
    private Rect calcLabelRegionByBitmap(float w, float h, float rotateAngle) {
        Rect labelRegion = null;
        if (w != 0 && h != 0) {
            float nw = 0;
            float nh = 0;
            if (rotateAngle != 0) {// 需要旋转, 修正宽和高
                // Mapping the rectangle through the rotation gives its bounding box, which swaps
                // width and height for 90 or 270 degrees.
                RectF r1 = new RectF(0, 0, w, h);
                Matrix matrix = new Matrix();
                matrix.postRotate(rotateAngle, 0, 0);
                matrix.mapRect(r1);
                nw = r1.width();
                nh = r1.height();
                w = nw;
                h = nh;
            }
            // 根据view的最大尺寸和该图片的实际尺寸, 获得缩放比例, 宽高比大于3:4时以宽度为准, 否则以高度为准
            int vw = DeviceUtils.getScreenWidth(mContext);
            int vh = vw * 4 / 3;
            float scaleVal = 1;
            if ((float) w / h > (float) 3 / 4) {// 宽度填满
                scaleVal = (float) vw / w;
            } else {
                scaleVal = (float) vh / h;// 高度填满
            }
            RectF r2 = new RectF(0, 0, w * scaleVal, h * scaleVal);

            // 根据展示区域和图片的实际 RECT计算 labelRegion
            int left = (int) ((vw - r2.width()) / 2);
            int right = (int) (left + r2.width());
            int top = (int) ((vh - r2.height()) / 2);
            int bottom = (int) (top + r2.height());
            labelRegion = new Rect(left, top, right, bottom);

        }
        return labelRegion;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in mViewList for reuse.
        container.removeView((View) object);
    }

    /**
     * Resets all page state: cached views are dropped so pages inflate afresh, and mLruCache maps
     * index i to sourceList.get(i). A null or empty sourceList leaves the cache empty, so bindData
     * shows no picture for any page.
     */
    public void setPhotoPaths(ArrayList<String> photoPaths, ArrayList<EditUgcPic> sourceList) {
        mPhotoPaths.clear();
        mPhotoPaths.addAll(photoPaths);
        mSourceList = sourceList;
        mLruCache.clear();
        mViewList.clear();

        if (sourceList != null && sourceList.size() > 0) {
            int size = sourceList.size();
            for (int i = 0; i < size; i++) {
                mLruCache.put(i, sourceList.get(i));
            }
        }
    }

    /**
     * 添加新标签, 并缓存
     * 
     * @param data
     * @param pagerIndex
     */
    public LabelData addNewMark(Intent data, int pagerIndex) {
        // Returns null without an intent; otherwise reads the name, id and tagId extras.
        if (data == null) {
            return null;
        }
        String name = data.getStringExtra("name");
        String id = data.getStringExtra("id");
        String tagId = data.getStringExtra("tagId");
        return addNewMark(name, id, tagId, pagerIndex);
    }

    /**
     * Places the label at the point last stored in pointX/pointY on page pagerIndex; returns null
     * when that page has not been instantiated or lacks a holder or container.
     */
    public LabelData addNewMark(String name, String id, String tagId, int pagerIndex) {
        View currentItemView = mViewList.get(pagerIndex);
        if (currentItemView == null) {
            return null;
        }
        ViewHolder holder = (ViewHolder) currentItemView.getTag();
        if (holder == null) {
            return null;
        }
        LabelData labelData = new LabelData(id, name);
        labelData.tagId = tagId;
        labelData.x = pointX;
        labelData.y = pointY;
        if (holder.mMarkContainer == null) {
            return null;
        }
        holder.mMarkContainer.addLabel(labelData);
        // Copies the container's list into the cache so getMarkNum and result collection see the
        // new label; needs a cache entry for pagerIndex.
        mLruCache.get(pagerIndex).setLabelMarkList(holder.mMarkContainer.getMarkList());
        try {
            // Analytics are skipped for labels whose text equals the dynamic string keyed
            // edit_prev_tag_tip, and any failure is logged so the label is still returned.
            if (!DynamicString.getString("edit_prev_tag_tip").equals(labelData.content)) {
                Map<String, String> utMap = new HashMap<String, String>();
                utMap.put("index", String.valueOf(pagerIndex));
                utMap.put("Tag_Name", String.valueOf(labelData.content));
                UTUtil.commit("Page_iHomeAPP_PostImage_Edit", "Button", "Tag_Create", utMap);
            }
        } catch (Throwable e) {
            TaoLog.e(TAG, "", e);
        }
        return labelData;
    }

    /**
     * 获取pageIndex页的标签个数
     */
    public int getMarkNum(int pageIndex) {
        // Zero when the cached list is null; requires a cache entry at pageIndex.
        return mLruCache.get(pageIndex).getLabelMarkList() == null ? 0 : mLruCache.get(pageIndex).getLabelMarkList()
                .size();
    }

    /**
     * Because removeItem calls notifyDataSetChanged, this makes every page be destroyed and
     * re-instantiated, so shifted views are rebound to their new positions.
     */
    @Override
    public int getItemPosition(Object object) {
        // return a constant to indicate that we need to refresh all items
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mPhotoPaths == null ? 0 : mPhotoPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setOnPhotoPagerLoadCallback(OnPhotoPagerLoadCallback callback) {
        mCallback = callback;
    }

    /**
     * Clears each cached page's bitmap, image tag and label listener, then drops the callback,
     * cache and views; the loop reads keys 0 to size-1 of mViewList.
     */
    public void quitSafely() {
        for (int i = 0; i < mViewList.size(); i++) {
            View view = mViewList.get(i);
            if (view != null) {
                ViewHolder holder = (ViewHolder) view.getTag();
                if (holder != null) {
                    holder.mDisplayImageView.setImageBitmap(null);
                    holder.mDisplayImageView.setTag(null);
                    holder.mMarkContainer.setLabelEventListener(null);
                }
            }
        }
        mCallback = null;
        mLruCache.clear();
        mViewList.clear();
    }

    @Override
    public float getPageWidth(int position) {
        TaoLog.d(TAG, "getPageWidth:" + mPhotoPaths.size());
        // A width of 1 makes each page fill the whole pager.
        return 1;
    }

    /**
     * Removes photo pos, shifts every later cache entry and view down one key, then refreshes.
     * With keys 0, 1, 2 and pos 1: key 1 takes old 2 and gets adapter position 1, key 2 gets the
     * value of absent key 3 (null), then the last key is removed, leaving keys 0 and 1. Does
     * nothing when the list is empty.
     */
    public void removeItem(int pos) {
        Log.d(TAG, "pos: " + pos);
        if (mPhotoPaths.size() != 0) {
            mPhotoPaths.remove(pos);
            for (int i = pos; i < mLruCache.size(); i++) {
                mLruCache.put(i, mLruCache.get(i + 1));
                if (mLruCache.get(i) != null) {
                    mLruCache.get(i).setAdapterPos(i);
                }
            }
            mLruCache.remove(mLruCache.size() - 1);
            for (int i = pos; i < mViewList.size(); i++) {
                mViewList.put(i, mViewList.get(i + 1));
            }
            mViewList.remove(mViewList.size() - 1);
            notifyDataSetChanged();
        }
    }

    /**
     * The page at position must already have been instantiated.
     */
    public void deleteLabel(int position, LabelData label) {
        View view = mViewList.get(position);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.deleteLabel(label);
    }

    /**
     * True when the picture is at least 500/230 (about 2.17) times as wide as tall; a zero width
     * or height gives false.
     */
    public boolean isLargeWidth(int position) {
        float w = mLruCache.get(position).getWidth();
        float h = mLruCache.get(position).getHeight();
        if (w != 0 && h != 0 && w / h >= 2.173913F) {
            return true;
        }
        return false;
    }

    /**
     * Mirror of isLargeWidth: true when width divided by height is at most 230/500 (0.46).
     */
    public boolean isLargeHeight(int position) {
        float w = mLruCache.get(position).getWidth();
        float h = mLruCache.get(position).getHeight();
        if (w != 0 && h != 0 && w / h <= 230.f / 500) {
            return true;
        }
        return false;
    }

    /**
     * The page at pos must already have been instantiated.
     */
    public void addTagRandom(int pos) {
        View view = mViewList.get(pos);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.addTagRandom();
    }

    /**
     * Builds a drag shadow at 80% of the view's size, held at its center point.
     */
    private class MyDragShadowBuilder extends View.DragShadowBuilder {
        private Point mScaleFactor;

        public MyDragShadowBuilder(View v) {
            super(v);
        }

        @Override
        public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
            getView().setDrawingCacheEnabled(true);
            getView().buildDrawingCache();
            int width = (int) (getView().getWidth() * 0.8);
            int height = (int) (getView().getHeight() * 0.8);
            dragShadowHeight = height;
            outShadowSize.set(width, height);
            // Keeps the shadow size for onDrawShadow, which draws after this measurement.
            mScaleFactor = outShadowSize;
            outShadowTouchPoint.set(width / 2, height / 2);
        }

        @Override
        public void onDrawShadow(Canvas canvas) {
            // Scales the full view down into the shadow: a 1080x1440 view gives an 864x1152 shadow
            // and a scale of 0.8 on both axes.
            canvas.scale((float) mScaleFactor.x / getView().getWidth(), (float) mScaleFactor.y / getView().getHeight());
            getView().draw(canvas);
        }
    }

    /**
     * Binds one page: holds its image and label container, serves as the container's delete-band
     * view and event listener, and starts a page drag on long press.
     */
    public class ViewHolder implements View.OnLongClickListener, IDeleteView, ILabelEventListener {
        public LabelContainer mMarkContainer;
        public TUrlImageView mDisplayImageView;
        private View mDeleteView;
        private ImageView mDeleteIv;
        private TextView mDeleteTv;
        private View mDeleteTAreaextView;
        public View mItemView;

        /**
         * Position last bound; the cache key for label removal and the index sent with analytics.
         */
        public int mPosition;

        public ViewHolder(View rootView) {
            mMarkContainer = (LabelContainer) rootView.findViewById(R.id.mark_container);
            mDisplayImageView = (TUrlImageView) rootView.findViewById(R.id.display_iv);

            // Handed to the container through getView and restyled on entering and leaving the
            // delete band.
            mDeleteView = LayoutInflater.from(mContext).inflate(R.layout.layout_delete_region, null);
            mDeleteIv = (ImageView) mDeleteView.findViewById(R.id.iv_delete);
            mDeleteTv = (TextView) mDeleteView.findViewById(R.id.tv_delete);
            mDeleteTAreaextView = mDeleteView.findViewById(R.id.ll_delete);

            // The delete region is the bottom 100 dp of the usable height, across the full screen
            // width.
            mMarkContainer.setDeleteRegion(new Rect(0, mPagerHeight - DeviceUtils.dp2px(mContext, 100), DeviceUtils
                    .getScreenWidth(mContext), mPagerHeight));

            mMarkContainer.setDeleteView(this);

            ViewGroup.LayoutParams p = mDisplayImageView.getLayoutParams();
            // Fixes the image height at 4/3 of screen width, the same box calcLabelRegionByBitmap
            // measures against, so label regions line up with the picture.
            p.height = DeviceUtils.getScreenWidth(rootView.getContext()) * 4 / 3;
            mDisplayImageView.setLayoutParams(p);
            mDisplayImageView.setPhenixOptions(new PhenixOptions().bitmapProcessors(new RotateBitmapProcessor()));

            mItemView = rootView;

            mMarkContainer.setLabelEventListener(this);
            mMarkContainer.setOnLongClickListener(this);
        }

        @Override
        public boolean requestAddLabel(int x, int y) {
            pointX = x;
            pointY = y;
            if (mCallback != null) {
                mCallback.onLabelContainerClick(true);
            }
            return true;
        }

        @Override
        public boolean onLabelClick(LabelData data) {
            try {
                Map<String, String> utMap = new HashMap<String, String>();
                utMap.put("index", String.valueOf(mPosition));
                utMap.put("Tag_Name", String.valueOf(data.content));
                utMap.put("Tag_Style", data.direction == 0 ? "right" : "left");
                UTUtil.commit("Page_iHomeAPP_PostImage_Edit", "Button", "Tag_ChangeStyle", utMap);
            } catch (Throwable e) {
                TaoLog.e(TAG, "", e);
            }
            return false;
        }

        @Override
        public void onLabelLongClick(View v, LabelData label) {
            if (mCallback != null) {
                mCallback.onLabelLongClick();
            }
        }

        @Override
        public void onLabelMoveStart(LabelData label, float x, float y) {
            if (mCallback != null) {
                mCallback.onLabelMoveStart();
            }
        }

        @Override
        public void onLabelMove(LabelData label, float x, float y) {

        }

        /**
         * Label currently over the delete band, set by onEnterDeleteRegion(LabelData) and cleared
         * on leaving or at move end.
         */
        private LabelData onDeleteRegionLabel;

        @Override
        public void onLabelMoveEnd(LabelData label, float x, float y) {
            try {
                Map<String, String> utMap = new HashMap<String, String>();
                utMap.put("index", String.valueOf(mPosition));
                utMap.put("Tag_Name", String.valueOf(label.content));
                utMap.put("x", String.valueOf(label.posX));
                utMap.put("y", String.valueOf(label.posY));
                utMap.put("result", "1");
                UTUtil.commit("Page_iHomeAPP_PostImage_Edit", "Button", "Tag_Move", utMap);
                if (mCallback != null) {
                    mCallback.onLabelMoveEnd();
                }

                mDeleteTAreaextView.setBackgroundColor(mContext.getResources().getColor(R.color.color_drag_delete));
                mDeleteIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tm_img_delete_white));
                mDeleteTv.setText(R.string.tm_fun_delete_tip1);

                if (onDeleteRegionLabel != null) {
                    if (onDeleteRegionLabel.id.equals(label.id)) {
                        deleteLabel(label);
                    }
                }
                onDeleteRegionLabel = null;
            } catch (Exception e) {
                TaoLog.e(TAG, "", e);
            }
        }

        @Override
        public void onEnterDeleteRegion(LabelData data) {
            onDeleteRegionLabel = data;
        }

        @Override
        public void onLeaveDeleteRegion(LabelData data) {
            onDeleteRegionLabel = null;
        }

        @Override
        public boolean onLongClick(View v) {

            if (mPhotoPaths != null && mPhotoPaths.size() > 1) {
                if (mCallback != null) {
                    mCallback.onLabelContainerLongClick();
                }

                ClipData data = ClipData.newPlainText("", "");
                mItemView.startDrag(data, new MyDragShadowBuilder(mDisplayImageView), null, 0);
                return true;
            }
            return false;
        }

        /**
         * Removes the label from the container and from this page's cached list, using the same
         * analytics skip rule as addNewMark.
         */
        public void deleteLabel(LabelData label) {
            mMarkContainer.deleteLabel(label.id);
            onLabelDelete(label);
            if (!DynamicString.getString("edit_prev_tag_tip").equals(label.content)) {
                Map<String, String> utMap = new HashMap<String, String>();
                utMap.put("index", String.valueOf(mPosition));
                utMap.put("Tag_Name", label.content);
                UTUtil.commit("Page_iHomeAPP_PostImage_Edit", "Button", "Tag_Delete", utMap);
            }
        }

        private void onLabelDelete(LabelData label) {
            // Stops right after removing so the for-each loop never continues over the changed
            // list, which would throw ConcurrentModificationException; only the first matching id
            // is removed.
            for (LabelData labelData : mLruCache.get(mPosition).getLabelMarkList()) {
                if (labelData.id.equals(label.id)) {
                    mLruCache.get(mPosition).getLabelMarkList().remove(labelData);
                    break;
                }
            }
        }

        /**
         * Picks a point in the middle 40% to 60% band of the label region on each axis (width 1080
         * gives x from 432 to 647) and reports a non-touch container click. Random.nextInt needs a
         * positive bound, so the 40% and 60% marks must differ.
         */
        private void addTagRandom() {
            int xMin = (int) (mMarkContainer.getLabelRegion().width() * 0.4);
            int xMax = (int) (mMarkContainer.getLabelRegion().width() * 0.6);
            int yMin = (int) (mMarkContainer.getLabelRegion().height() * 0.4);
            int yMax = (int) (mMarkContainer.getLabelRegion().height() * 0.6);
            int x = new Random().nextInt(xMax - xMin) + xMin;
            int y = new Random().nextInt(yMax - yMin) + yMin;
            pointX = x;
            pointY = y;

            if (mCallback != null) {
                mCallback.onLabelContainerClick(false);
            }

        }

        /**
         * Shows the cached picture and limits placement: the left, right and top strips of the box
         * outside the picture become forbidden regions, skipping empty ones. Rect(0, 450, 1080,
         * 990) adds only the top strip (0, 0, 1080, 450).
         */
        public void bindData(int position) {

            mDisplayImageView.setTag(position);
            mPosition = position;
            EditUgcPic data;
            // Positions beyond the cache get no picture, regions or labels.
            if (position >= mLruCache.size()) {
                data = null;
            } else {
                data = mLruCache.get(position);
            }

            if (data != null) {
                mDisplayImageView.setImageUrl(data.getOriginPath());

                // 计算标签区域, 区域外的部分设为禁止区域
                int imageCW = DeviceUtils.getScreenWidth(mContext);
                int imageCH = DeviceUtils.getScreenWidth(mContext) * 4 / 3;
                Rect labelRect = calcLabelRegionByBitmap(data.getWidth(), data.getHeight(), data.getRotate());
                Rect r1 = new Rect(0, 0, labelRect.left, imageCH);
                Rect r2 = new Rect(labelRect.right, 0, imageCW, imageCH);
                Rect r3 = new Rect(0, 0, imageCW, labelRect.top);

                mMarkContainer.setLabelRegion(labelRect);
                if (!r2.isEmpty()) {
                    mMarkContainer.addForbidRegion(r2);
                }
                if (!r1.isEmpty()) {
                    mMarkContainer.addForbidRegion(r1);
                }
                if (!r3.isEmpty()) {
                    mMarkContainer.addForbidRegion(r3);
                }
            }
            // restore mark list
            setMarkContainerIfNeed(position);
        }

        /**
         * restore mark items from the cached data
         */
        private void setMarkContainerIfNeed(int position) {
            EditUgcPic data;
            if (position >= mLruCache.size()) {
                data = null;
            } else {
                data = mLruCache.get(position);
            }
            // With no cache entry the container keeps whatever list it already holds.
            if (data != null) {
                this.mMarkContainer.setMarkList(data.getLabelMarkList());
            }
        }

        @Override
        public View getView() {
            return mDeleteView;
        }

        @Override
        public void onEnterDeleteRegion() {
            // Hover look while a label is over the band; onLeaveDeleteRegion and onLabelMoveEnd
            // restore the idle look.
            mDeleteTAreaextView.setBackgroundColor(mContext.getResources()
                    .getColor(R.color.color_drag_delete_hover));
            mDeleteIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tm_img_delete_v1_white));
            mDeleteTv.setText(R.string.tm_fun_delete_tip);

        }

        @Override
        public void onLeaveDeleteRegion() {
            mDeleteTAreaextView.setBackgroundColor(mContext.getResources().getColor(R.color.color_drag_delete));
            mDeleteIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tm_img_delete_white));
            mDeleteTv.setText(R.string.tm_fun_delete_tip1);
        }
    }

}
