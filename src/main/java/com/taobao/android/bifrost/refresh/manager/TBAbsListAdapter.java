/*
 * Adapts a list of DataNode.ComponentItem entries to a RecyclerView, handing view type choice and
 * holder creation to a ViewHolderStub built from the page name, and binding each item with the
 * namespace and page name. The adapter keeps its own list, filled by setData and extended by
 * appendData. In list mode, binding also sends an exposure track event. When attached, grid and
 * staggered layout managers use each item's template columnType to decide how many columns it
 * spans.
 */
package com.taobao.android.bifrost.refresh.manager;

import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.taobao.android.bifrost.data.model.node.DataNode;
import com.taobao.android.bifrost.data.model.node.item.ExposureParamItem;
import com.taobao.android.bifrost.data.model.node.item.TemplateItem;
import com.taobao.android.bifrost.protocal.Protocal;
import com.taobao.android.bifrost.refresh.viewhold.TBViewHolder;
import com.taobao.android.bifrost.refresh.viewhold.ViewHolderStub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 列表Adapter，创建通用的Viewholder
 */
public class TBAbsListAdapter extends RecyclerView.Adapter<TBViewHolder> {

    /**
     * Every position-based lookup indexes straight into this list, so it must match what observers
     * were last told.
     */
    private ArrayList<DataNode.ComponentItem> components = new ArrayList<>();

    private String mNameSpace;
    private String mPageName;
    private boolean isListView = false;
    private int mSpanCount;

    private ViewHolderStub mViewHoldStub;

    public TBAbsListAdapter(Context context,String pageName){
        mPageName = pageName;
        mViewHoldStub = new ViewHolderStub(context, pageName);
    }

    public void setNameSpace(String _namespace){
        mNameSpace = _namespace;
    }

    /**
     * Copies the items, so later changes to the caller's list do not reach the adapter; null keeps
     * the current items. No observer is notified, so the caller triggers the redraw.
     */
    public void setData(ArrayList<DataNode.ComponentItem> _components){
        if(_components != null){
            components.clear();
            components.addAll(_components);
        }
    }

    public void appendData(ArrayList<DataNode.ComponentItem> _components){
        if(_components != null){
            components.addAll(_components);
        }
    }

    /**
     * Returns the live backing list, not a copy; edits to it change what each position resolves
     * to.
     */
    public ArrayList<DataNode.ComponentItem> getData(){
        return components;
    }

    public ViewHolderStub getViewHolderStub(){
        return mViewHoldStub;
    }

    /**
     * 设置是否是ListView
     * @param _isListView
     */
    public void setList(boolean _isListView){
        isListView = _isListView;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = mViewHoldStub.getViewType(components.get(position));
        Protocal.getLog().e("CMYKit", position+",viewType="+viewType+",getItemViewType");
        return viewType;
    }

    @Override
    public TBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        TBViewHolder holder = mViewHoldStub.createViewHolder(parent, viewType);
        // Below API 21 in list mode, margin-based params become AbsListView.LayoutParams with the
        // same width and height, so margins are dropped; other param types are left as they are.
        if (isListView&& Build.VERSION.SDK_INT < 21) {
            ViewGroup.LayoutParams temp = holder.itemView.getLayoutParams();
            if (temp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams originParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(originParams.width, originParams.height);
                holder.itemView.setLayoutParams(params);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(TBViewHolder holder, int position) {
        long start = System.nanoTime();
        // The logged time divides elapsed nanoseconds by one million, so 2,500,000 ns logs as 2.5
        // ms.
        holder.bindData(components.get(position), position, mNameSpace,mPageName);
        long end = System.nanoTime();
        Protocal.getLog().e("CMYKit", ",position="+position+",onBindViewHolder"+(end-start)*1.0f/1e6f);
        // Exposure is tracked only in list mode and only when the holder has a componentItem; an
        // empty map is sent when its exposureParam is null.
        if (isListView){
            if (holder != null && holder instanceof TBViewHolder) {
                TBViewHolder viewHolder = (TBViewHolder) holder;
                Map<String,String> data = new HashMap<>();

                if(viewHolder.componentItem!=null){
                    ExposureParamItem exposureObj = viewHolder.componentItem.exposureParam;
                    if(exposureObj!=null){
                       data.put("arg1",exposureObj.arg1);
                       data.put("args",exposureObj.args);
                    }

                    Protocal.getUserTrack().exposureTrack(mPageName,"expose",data);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return components.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView != null) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager gridManager = (GridLayoutManager) manager;
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // With a span count of 2, a columnType of 2 fills a row; an item without a
                        // template takes one column.
                        TemplateItem template = components.get(position).template;
                        return template == null ? 1 : template.columnType;
                    }
                });
            } else if (manager instanceof StaggeredGridLayoutManager) {
                mSpanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            }

            Protocal.getLog().e("CMYKit","onAttachedToRecyclerView: ");
        }

    }

    @Override
    public void onViewAttachedToWindow(TBViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only staggered layouts get full span: with mSpanCount 2, columnType 2 goes full width
        // and columnType 1 stays in one column. mSpanCount is set only on attach and stays 0
        // otherwise. Exceptions in the try are printed and swallowed.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            int position = holder.getAdapterPosition();
            TemplateItem template = components.get(position).template;
            int columnTypeInt = 1;
            try {
                columnTypeInt = template == null?1:template.columnType;
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                p.setFullSpan(columnTypeInt == mSpanCount);
            }  catch (Exception e) {
                e.printStackTrace();
            }
        }

        Protocal.getLog().e("CMYKit","onViewAttachedToWindow: ");
    }
}
