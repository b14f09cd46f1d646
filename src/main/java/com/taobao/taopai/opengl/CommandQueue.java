/*
 * Ties a GL context index to a Handler on one Looper, so all work for that context runs on the
 * looper's thread. enqueue and postMessage hand work to that thread from anywhere.
 * setCurrentSurface and commit must already be on it: they check the thread and then delegate to
 * the driver with this queue's index. Messages carry their own callback in obj, and handleMessage
 * dispatches to it.
 */
package com.taobao.taopai.opengl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taobao.taopai.exception.CalledFromWrongThreadException;
import com.taobao.taopai.util.ThreadCompat;

public class CommandQueue implements Handler.Callback {
    final Driver driver;
    /**
     * Identifies this queue's context slot in every driver call.
     */
    final int index;
    final GraphicsDevice device;
    final Handler handler;

    public CommandQueue(int index,Looper looper,Driver driver,GraphicsDevice device) {
        this.driver = driver;
        this.index = index;
        this.device = device;
        // Registers this as the handler callback, so messages from postMessage go through
        // handleMessage.
        handler=new Handler(looper,this);
    }

    public Handler getHandler(){
        return handler;
    }

    public boolean setCurrentSurface(RenderOutput output) throws CalledFromWrongThreadException {
        threadGuard();
        return driver.setCurrent(index,output);
    }

    public void enqueue(Runnable runnable) {
        handler.post(runnable);
    }

    public void postMessage(int what,Handler.Callback callback){
        // The callback goes in msg.obj, which is where handleMessage looks for it.
        handler.obtainMessage(what,callback).sendToTarget();
    }

    public void postMessage(int what,int x,int y,Handler.Callback callback){
        handler.obtainMessage(what,x,y,callback).sendToTarget();
    }

    public GraphicsDevice getDevice(){
        return device;
    }

    public boolean commit(RenderOutput output) throws CalledFromWrongThreadException {
        threadGuard();
        return driver.commit(index,output);
    }

    private void threadGuard() throws CalledFromWrongThreadException
    {
        // Throws CalledFromWrongThreadException unless the caller is on the handler's thread.
        if(!ThreadCompat.isCurrentThread(handler)){
            throw new CalledFromWrongThreadException();
        }
    }

    @Override
    public boolean handleMessage(Message msg){
        final Object reference=msg.obj;

        if(reference instanceof Handler.Callback){
            return ((Handler.Callback)reference).handleMessage(msg);
        }

        // Messages without a callback are reported as handled and dropped.
        return true;
    }

    public final boolean hasMessage(int what){
        return handler.hasMessages(what);
    }

    public FenceSync createFenceSync()
    {
        final DeviceDescription deviceCapabilities=device.getDescription();

        // Needs a GL ES major version of 3 or higher, read from the device description; below that
        // it throws.
        if(deviceCapabilities.hasFenceSyncES3()){
            return new FenceSyncES3(this);
        }else{
            throw new UnsupportedOperationException("fence sync not supported");
        }
    }

    public void enqueueAndReleaseFenceSync(FenceSync sync)
    {
        // transfer ownership to another thread
        sync.enqueueTo(this);
        // release our native resource
        sync.close();
    }
}
