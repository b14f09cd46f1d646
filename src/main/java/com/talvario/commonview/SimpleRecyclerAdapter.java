/*
 * Adapts a list to RecyclerView rows whose views are built and filled by ISimpleDataView objects
 * from a creator. onCreateViewHolder asks the creator for a new data view, has it inflate its
 * layout and wraps that view in a holder. onBindViewHolder later finds the data view again through
 * the item view's tag and hands it the item at the position. All rows share one view type.
 */
package com.talvario.commonview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * SimpleRecyclerAdapter<br/>
 * 一个方便的RecyclerAdapter。用法：<br/>
 * 1、继承该类<br/>
 * 2、实现SimpleRecyclerAdapter.BaseSimpleDataView<br/>
 * 3、继承SimpleDataViewCreator接口实现SimpleDataView构造<br/>
 * 4、在Adapter的Create方法里new实现的该SimpleRecyclerAdapter。
 */

public class SimpleRecyclerAdapter<DATA> extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The caller's list itself, not a copy; a null list counts as empty.
     */
    protected List<DATA> items;
    SimpleDataViewCreator<DATA> viewCreator;

    public SimpleRecyclerAdapter(final List<DATA> items, final SimpleDataViewCreator<DATA> viewCreator){
        super();
        this.items = items;
        this.viewCreator = viewCreator;
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Relies on the tag set during inflateView; an ISimpleDataView that doesn't tag its view
        // with itself fails here.
        ISimpleDataView<DATA> dv = (ISimpleDataView<DATA>) holder.itemView.getTag();
       dv.bindData(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ISimpleDataView<DATA> dv = viewCreator.create();
        dv.inflateView(parent);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(dv.getView()) {};
    }

    public static abstract class BaseSimpleDataView<DATA> implements ISimpleDataView<DATA>{
        int layoutId;
        View view;
        public BaseSimpleDataView(final int layoutId){
            this.layoutId = layoutId;
        }
        @Override
        public void inflateView(final ViewGroup parent) {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            view.setTag(this);
        }

        /**
         * Only valid after inflateView; before that, view is null.
         */
        public <T extends View> T findView(final int id){
            return view.findViewById(id);
        }

        @Override
        public View getView() {
            return view;
        }
    }

    public interface SimpleDataViewCreator<DATA> {
        ISimpleDataView<DATA> create();
    }

    public interface ISimpleDataView<DATA>{
        void inflateView(final ViewGroup parent);
        void bindData(final DATA data);
        View getView();
    }

}
