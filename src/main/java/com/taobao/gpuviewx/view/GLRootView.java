/*
 * Base type for the root of a view tree. It declares an abstract GL context accessor and final
 * entry points for posting work and render runnables, requesting layout, requesting GL detachment,
 * invalidating, registering animations and running touch callbacks. The shown bodies take no
 * action, and getAttacher returns null.
 */
package com.taobao.gpuviewx.view;

import android.view.animation.Animation;

import com.taobao.gpuviewx.base.gl.GLAttachable;
import com.taobao.gpuviewx.base.gl.GLContext;
import com.taobao.gpuviewx.base.gl.IGLAttacher;

public abstract class GLRootView {
    public abstract GLContext getContext();

    @Deprecated
    public final IGLAttacher getAttacher() {
        return null;
    }

    public final void postWorkRunnable(Runnable runnable) {

    }

    public final void postWorkRunnableDelayed(Runnable runnable, long delayTimeMillis) {
    }

    public final void postRenderRunnable(Runnable runnable) {

    }

    //----------------------- inner implement ---------------------------//

    /*package*/ final void requestLayoutContentPane() {

    }

    /*package*/ final void requestDetachFromGL(GLAttachable attachable) {

    }

    protected final void invalidate() {
    }

    final void registerAnimation(Animation animation) {
    }

    final void safeTouchView(Runnable runnable) {
    }
}
