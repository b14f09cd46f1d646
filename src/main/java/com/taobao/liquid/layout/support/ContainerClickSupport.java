/*
 * Holds the click callback that container cells report taps to; it is set once in the constructor
 * and read back through getClickListener, for example by DinamicClickEventHandler.
 */
package com.taobao.liquid.layout.support;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.taobao.liquid.util.LKPreconditions;
import com.tmall.wireless.tangram3.structure.BaseCell;

public class ContainerClickSupport {

    private ClickListener mClickListener;

    public ContainerClickSupport(ClickListener listener) {
        LKPreconditions.checkNotNull(listener, " clickListener can not be null");
        mClickListener = listener;
    }

    public ClickListener getClickListener() {
        return mClickListener;
    }

    public interface ClickListener {
        /**
         * cell is nullable, so implementations must handle a tap whose cell could not be resolved.
         */
        void onClick(@NonNull View view, @NonNull Object[] params, @Nullable BaseCell cell);
    }

}
