/*
 * Long-click callback keyed by an int tag, returning a boolean.
 */
package com.taobao.android.bifrost.refresh;

public interface OnLongClickListener {
    boolean onLongClick(int tag);
}
