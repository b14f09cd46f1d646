/*
 * Abstract RecyclerView adapter base for description lists: subclasses declare supported view
 * types and the highest type, while release and pauseHolders default to doing nothing.
 */
package com.taobao.android.tbsku.desc;

import androidx.recyclerview.widget.RecyclerView;

public abstract class IDescAdapter extends RecyclerView.Adapter {

    abstract boolean isSupportedViewType(int viewType);

    abstract int getMaxViewType();

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void release() {

    }

    public void pauseHolders() {

    }

}
