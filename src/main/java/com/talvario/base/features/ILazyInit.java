/*
 * Declares which callback, named by LazyInitType, should trigger onLazyInit for deferred setup.
 */
package com.talvario.base.features;

import androidx.annotation.NonNull;

public interface ILazyInit {

    @NonNull
    LazyInitType lazyInitType();

    void onLazyInit();
}
