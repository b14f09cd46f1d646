/*
 * Routes a component click made inside a layout container. If the first event argument equals a
 * global listener key from the TalvarioDxc singleton, that global listener alone receives the
 * click together with the container. Otherwise the container's configured click listener gets it.
 * The container is held only weakly, so once it has been collected every click is dropped.
 */
package com.talvario.designerdxc.core.click;

import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.TalvarioDxc;
import com.talvario.designerdxc.core.click.interfaces.ClickListener;
import com.talvario.designerdxc.core.click.interfaces.GlobalClickListener;

import java.lang.ref.WeakReference;

/**
 * 组件的事件点击
 */
public class TalvarioContainerClick implements ClickListener {

    private final WeakReference<TalvarioLayoutContainer> containerRef;

    public TalvarioContainerClick(TalvarioLayoutContainer containerRef) {
        this.containerRef = new WeakReference<>(containerRef);
    }

    @Override
    public void onClick(@NonNull View target, @NonNull Object[] args, @Nullable TalvarioClickData data) {

        ArrayMap<String, GlobalClickListener> globalClickListeners = TalvarioDxc.getInstance().getGlobalClickListeners();
        // This check runs before any dispatch, so no listener ever receives a collected container.
        if (containerRef == null || containerRef.get() == null) {
            return;
        }
        if (globalClickListeners != null && args.length > 0) {
            //捕捉全局事件
            for (int j = 0; j < globalClickListeners.size(); j++) {
                // Keys are compared with equals against args[0]. The first matching key wins and
                // ends the search, and the container's own listener is skipped.
                if (globalClickListeners.keyAt(j).equals(args[0])) {
                    globalClickListeners.valueAt(j).onClick(containerRef.get(), target, args, data);
                    return;
                }
            }
        }
        if (containerRef.get().config.clickListener != null) {
            containerRef.get().config.clickListener.onClick(target, args, data);
        }

    }

}
