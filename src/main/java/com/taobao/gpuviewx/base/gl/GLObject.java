/*
 * Base for GL objects: holds one int handle, which starts unbound, and an attached flag guarded by
 * a lock.
 */
package com.taobao.gpuviewx.base.gl;

import java.util.concurrent.locks.ReentrantLock;

public abstract class GLObject implements GLAttachable {
    //name,Integer.MIN_VALUE为未绑定
    protected final int[] mName = new int[1];
    //是否已绑定
    private boolean mIsAttached = false;
    //绑定锁
    private final ReentrantLock mAttachLock = new ReentrantLock();

    public GLObject(){
        mName[0] = Integer.MIN_VALUE;
    }

    public final int getName(){
        return mName[0];
    }

    public final boolean isAttached(){

        // Reading under mAttachLock keeps the flag consistent with any writer that takes the same
        // lock.
        mAttachLock.lock();
        try{
            return mIsAttached;
        }finally {
            mAttachLock.unlock();
        }
    }

}
