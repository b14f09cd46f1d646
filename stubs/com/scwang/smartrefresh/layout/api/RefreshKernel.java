/** Stand-in for SmartRefreshLayout's RefreshKernel: what a header or footer may ask of its layout. */
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(@NonNull RefreshState state);

    /** Moves the content to spinner pixels (positive: down). */
    RefreshKernel moveSpinner(int spinner, boolean isDragging);
}
