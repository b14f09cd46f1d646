/*
 * RecyclerView view holder that also carries a public DataBundle field, which the holder never
 * assigns, so it stays null until other code sets it.
 */
package com.taobao.android.cmykit.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taobao.android.cmykit.render.DataBundle;

public class TBViewHolder extends RecyclerView.ViewHolder {

    public DataBundle dataBundle;

    public TBViewHolder(View itemView) {
        super(itemView);
    }

}
