/*
 * Runs ILazyInit.onLazyInit once per view lifetime, triggered by the lifecycle callback that
 * matches the type the target reports at construction. A trigger that arrives before onViewCreated
 * (markReady) is stored as a pending runnable and replayed by markReady. onDestroyView (reset)
 * clears all state, so the next view initializes again.
 */
package com.talvario.utils;

import androidx.annotation.NonNull;

import com.talvario.base.features.ILazyInit;
import com.talvario.base.features.LazyInitType;

public class LazyInitHelper {
    private final ILazyInit lazyInit;
    private final LazyInitType lazyInitType;
    private boolean initialized;
    private boolean lazyInited;
    private Runnable pendingRunnable;

    public LazyInitHelper(@NonNull ILazyInit lazyInit) {
        this.lazyInit = lazyInit;
        this.lazyInitType = lazyInit.lazyInitType();
    }

    /**
     * Once lazyInited is set, later triggers and replays return at once. Before markReady, each
     * trigger only re-stores the same pending call.
     */
    private void performLazyInit() {
        if (lazyInited) {
            return;
        }
        if (initialized) {
            lazyInit.onLazyInit();
            lazyInited = true;
        } else {
            pendingRunnable = this::performLazyInit;
        }
    }

    public void reset() {
        initialized = false;
        lazyInited = false;
        pendingRunnable = null;
    }

    public void onDestroy() {

    }

    public void onPause() {

    }

    public void onHiddenChanged(boolean hidden) {
        if (lazyInitType == LazyInitType.onHiddenChange && !hidden) {
            performLazyInit();
        }
    }

    public void onResume() {
        if (lazyInitType == LazyInitType.onResume) {
            performLazyInit();
        }
    }

    public void onUserVisibleHint(boolean isVisibleToUser) {
        if (lazyInitType == LazyInitType.onUserVisibleHint && isVisibleToUser) {
            performLazyInit();
        }
    }

    /**
     * pendingRunnable is not cleared here, but a second markReady replays harmlessly because
     * lazyInited is already true.
     */
    public void markReady() {
        initialized = true;
        if (this.pendingRunnable != null) {
            this.pendingRunnable.run();
        }
    }

    /**
     * Fragment lifecycle names: the view being created makes the helper ready, destroying the
     * view resets it, so a recreated view initializes again.
     */
    public void onAttach() {

    }

    public void onViewCreated() {
        markReady();
    }

    public void onDestroyView() {
        reset();
    }

    public void onDetach() {

    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        onUserVisibleHint(isVisibleToUser);
    }
}
