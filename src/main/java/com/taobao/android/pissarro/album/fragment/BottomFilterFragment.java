/*
 * Horizontal strip of filter previews for an image. onCreate builds the adapter, shrinks the
 * bitmap passed to setOriginalBitmap down to a square thumbnail, and starts FilterAppliedTask.
 * That task renders every default effect onto the thumbnail in the background and hands the list
 * back through onPostExecute into the adapter. onViewCreated then attaches the same adapter to a
 * horizontal RecyclerView. Item clicks report the filter type to OnFilterChangedListener, and
 * setSelected marks a filter and scrolls to it. setOriginalBitmap has to be called before
 * onCreate, because the thumbnail is taken there.
 */
package com.taobao.android.pissarro.album.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.adapter.BottomFilterAdapter;
import com.taobao.android.pissarro.album.entities.FilterEffect;
import com.taobao.android.pissarro.album.view.LinearItemDecoration;
import com.taobao.android.pissarro.util.GPUImageFilterTools;

import java.lang.ref.WeakReference;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class BottomFilterFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private View.OnClickListener mOnCloseClickListener;
    private OnFilterChangedListener mOnFilterChangedListener;
    private BottomFilterAdapter mAdapter;
    private Bitmap mOriginalBitmap;

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_bottom_filter_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is built before the view exists, so the task result can land in it even if
        // it arrives before onViewCreated attaches it.
        mAdapter = new BottomFilterAdapter(getActivity());
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterEffect filterEffect = mAdapter.getFilterEffect(position);
                if (mOnFilterChangedListener == null) {
                    return;
                }
                mOnFilterChangedListener.onFilterChanged(filterEffect.getFilterType());
            }
        });
        // getDimension returns pixels as a float, and the cast truncates, so 64.7 becomes 64.
        int size = (int)getResources().getDimension(R.dimen.pissarro_filter_item_size);
        // The image is scaled and center-cropped to a size by size square, so each preview is
        // rendered from a small image rather than the full original.
        Bitmap bitmap = ThumbnailUtils.extractThumbnail(mOriginalBitmap, size, size);

        // The task fills in the preview bitmaps on these same FilterEffect objects and returns
        // that list.
        FilterAppliedTask filterAppliedTask = new FilterAppliedTask(this,bitmap,FilterEffect.getDefaultEffects());

        filterAppliedTask.execute();
    }

    /**
     * Called by the task on the main thread and replaces the adapter's effect list.
     */
    public void onPostExecute(List<FilterEffect> effects) {
        mAdapter.setFilterEffects(effects);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The close listener is read once here, so it must be set before the view is created.
        view.findViewById(R.id.close).setOnClickListener(mOnCloseClickListener);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        // The horizontal and vertical item spacing come from resources as whole pixels.
        LinearItemDecoration decoration = new LinearItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.pissarro_filter_horizontal_spacing),
                getResources().getDimensionPixelSize(R.dimen.pissarro_vertical_spacing));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        mOnCloseClickListener = listener;
    }

    public void setOnFilterChangedListener(OnFilterChangedListener listener) {
        mOnFilterChangedListener = listener;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        if (mOriginalBitmap == originalBitmap) {
            return;
        }
        mOriginalBitmap = originalBitmap;
    }
    /**
     * 滤镜改变监听器
     *
     */
    public interface OnFilterChangedListener {
        /**
         * 滤镜改变事件
         *
         * @param filterType 滤镜
         */
        void onFilterChanged(GPUImageFilterTools.FilterType filterType);
    }


    /**
     * 设置选中的滤镜并滚动到该位置
     *
     */
    public void setSelected(GPUImageFilterTools.FilterType filterType) {
        // A null type is ignored and the current selection stays as it is.
        if (filterType == null) {
            return;
        }
        // Falls back to position 0 when there is no adapter yet, which scrolls to the first item.
        int target = 0;
        if (mAdapter != null) {
            mAdapter.setFilterType(filterType);
            target = mAdapter.indexOfFilterType(filterType);
        }
        // Before onViewCreated the list is null, so only the adapter's selection changes and no
        // scroll happens.
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(target);
        }
    }

    /**
     * A static class holding only a weak reference to the fragment, so pending background work
     * does not keep a destroyed fragment alive. It keeps the application context rather than the
     * fragment's own context.
     */
    public static class FilterAppliedTask extends AsyncTask<Void,Void,List<FilterEffect>>{
        @Nullable
        private final Context appContext;
        private Bitmap bitmap;
        private final WeakReference<BottomFilterFragment> fragmentRef;
        private List<FilterEffect> effects;

        public FilterAppliedTask(@NonNull BottomFilterFragment fragment,Bitmap bitmap,List<FilterEffect> effects){
            Context context = fragment.getContext();
            // The context is null when the fragment is not attached; in that case the task later
            // returns the effects without previews.
            this.appContext = context != null? context.getApplicationContext() : null;
            this.bitmap = bitmap;
            this.fragmentRef = new WeakReference<>(fragment);
            this.effects = effects;
        }

        @Override
        protected List<FilterEffect> doInBackground(Void... voids) {
            // Every early return hands back the list unchanged, so the adapter still gets all
            // entries, just without preview bitmaps.
            BottomFilterFragment fragment = this.fragmentRef.get();
            if(fragment == null){
                return this.effects;
            }
            if(this.appContext == null){
                return this.effects;
            }
            // A single GPUImage is reused: for each effect its filter is swapped and a new bitmap
            // is rendered.
            GPUImage image = new GPUImage(this.appContext);
            image.setImage(bitmap);
            if(bitmap == null){
                return this.effects;
            }
            for (FilterEffect item: effects) {
                image.setFilter(GPUImageFilterTools.createFilterForType(this.appContext,item.getFilterType()));
                Bitmap mBitmap = image.getBitmapWithFilterApplied();
                // The rendered bitmap is stored on the effect object itself, which is also the
                // object the adapter receives.
                item.setBitmap(mBitmap);
            }
            return this.effects;
        }

        @Override
        protected void onPostExecute(List<FilterEffect> effect) {
            super.onPostExecute(effect);
            // If the fragment has been collected by the time the work finishes, the result is
            // discarded.
            BottomFilterFragment fragment = this.fragmentRef.get();
            if(fragment == null){
                return;
            }
            fragment.onPostExecute(effect);
        }
    }
}
