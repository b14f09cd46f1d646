/*
 * Abstract GL context that is also an IGLAttacher; subclasses decide how render runnables are
 * queued through postRenderRunnable, while postAttachToGL and getProgram are final and, as
 * written, throw a NullPointerException on any call.
 */
package com.taobao.gpuviewx.base.gl;

import com.taobao.gpuviewx.base.gl.program.GLProgram;
import com.taobao.gpuviewx.base.gl.program.IGLProgramDescriptor;
import com.taobao.gpuviewx.base.operate.IResultObserver;

public abstract class GLContext implements IGLAttacher {

    public static final int WAIT_STATE_INIT = 0;//还没操作Runnable
    public static final int WAIT_STATE_WAIT_FOR_READY = 1;//已抛出Runnable，正在等待但还没ready
    public static final int WAIT_STATE_READY = 2;//就绪

    public final <T extends GLAttachable> void postAttachToGL(IResultObserver<T[]> callback, T... rList) {
        throw null;
    }

    public final GLProgram<? extends IGLProgramDescriptor> getProgram(String name){
        throw null;
    }

    public abstract boolean postRenderRunnable(Runnable rr);
}
