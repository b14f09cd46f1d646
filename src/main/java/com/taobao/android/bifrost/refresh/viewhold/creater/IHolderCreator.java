/*
 * Contract for mapping a component item to a view type and for building a holder of that type.
 */
package com.taobao.android.bifrost.refresh.viewhold.creater;

import android.view.ViewGroup;

import com.taobao.android.bifrost.data.model.node.DataNode;
import com.taobao.android.bifrost.refresh.viewhold.TBViewHolder;

public interface IHolderCreator {

    int getViewType(DataNode.ComponentItem item);

    TBViewHolder createViewHolder(ViewGroup parent, int type);
}
