/*
 * Callback that receives taps and long presses on list items, and notice that the list's data
 * changed.
 */
package com.talvario.android.contribution.ui;

import android.view.View;

public interface IRecyclerListener {
    void onItemClicked(View view, int position, boolean isLongClick);
    void onDataChanged();
}
