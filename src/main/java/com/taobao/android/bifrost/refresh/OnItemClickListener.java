/*
 * Callback for an item click, identified by an int tag.
 */
package com.taobao.android.bifrost.refresh;

public interface OnItemClickListener {
    void onItemClick(int tag);
}
