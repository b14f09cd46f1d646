/*
 * Requests CPU, IO and GPU resources through the PPS library and releases them on cancel. submit
 * loads the native "pps-jni" library when the shared static flag shows it is not loaded yet,
 * initializes PPS with HResourceEnv.appContext, and stores one handle per resource in the instance
 * list. cancel releases and removes every stored handle, then recycles PPS. The list is not
 * synchronized; AgentResourceInteractor's single worker thread serializes calls when async is on.
 */
package com.taobao.android.hresource.interactors;

import android.util.Log;

import com.mediatek.pps.CpuResource;
import com.mediatek.pps.GpuResource;
import com.mediatek.pps.IoResource;
import com.mediatek.pps.PPS;
import com.taobao.android.hresource.HResourceEnv;
import com.taobao.tao.log.TLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public class MTKResourceInteractor implements ResourceInteractor {
    private static AtomicBoolean soLoaded = new AtomicBoolean(false);       //so状态置位
    private ArrayList<String> resources = new ArrayList<String>();          //MTK资源信息

    //MTK创建
    MTKResourceInteractor() {}

    //MTK处理--判断so加载
    @Override
    public ErrorCodeMsg submit(int sceneId, String description, String packageName, String page, Object... extra) {
        try {
            // A failed load leaves the flag false, so the next submit tries loading again.
            if (!soLoaded.get()) {
                TLog.logd("MTK-PPS", "", "submit, so not loaded ");

                try {
                    //加载so，设置true
                    System.loadLibrary("pps-jni");
                    soLoaded.set(true);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            if (!soLoaded.get()) {
                TLog.logd("MTK-PPS", "", "submit, after reload so, so still not loaded, return ");
                return new ErrorCodeMsg(ErrorCodeMsg.UNABLE_MTK_SO_LOADED_FAILED);
            }
            
            // Init runs on every submit, not only the first; a negative return is reported with
            // the number as the message.
            int initResult = PPS.init(HResourceEnv.appContext, true);        //MTK初始化
            if (initResult < 0) {
                TLog.logd("MTK-PPS", "", "init failed, return = " + initResult);
                return new ErrorCodeMsg(ErrorCodeMsg.UNABLE_MTK_INIT_FAILED, String.valueOf(initResult));
            } else {
                // Each of the three resources uses level 0 and a 5000 ms timeout.
                CpuResource cpu = new CpuResource.CpuResourceBuilder().setCpuLevel(0).setTimeout(5000).create();
                //添加MTK资源
                resources.add(PPS.requireResource(cpu));

                IoResource io = new IoResource.IoResourceBuilder().setIoLevel(0).setTimeout(5000).create();
                resources.add(PPS.requireResource(io));

                GpuResource gpu = new GpuResource.GpuResourceBuilder().setGpuLevel(0).setTimeout(5000).create();
                resources.add(PPS.requireResource(gpu));
                //成功
                return new ErrorCodeMsg(ErrorCodeMsg.SUCCESS);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        //异常
        return new ErrorCodeMsg(ErrorCodeMsg.EXCEPTION);
    }

    //MTK取消处理，release释放
    @Override
    public ErrorCodeMsg cancel(int sceneId, Object... extra) {
        try {
            Log.d("MTK-PPS", "cancel " + sceneId);
            // An empty list returns OTHER; the agent does not count this, since cancel results
            // never touch failureCount.
            if (resources == null || resources.size() <= 0) {
                //无处理
                return new ErrorCodeMsg(ErrorCodeMsg.OTHER);
            }

            Iterator<String> iter = resources.iterator();
            while(iter.hasNext()) {
                //释放MTK资源信息
                PPS.releaseResource(iter.next());
                // Removing through the iterator lets the list shrink during the loop. If a release
                // throws, the remaining handles stay for the next cancel.
                iter.remove();
            }
            //回收
            PPS.recycle();
            return new ErrorCodeMsg(ErrorCodeMsg.SUCCESS);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return new ErrorCodeMsg(ErrorCodeMsg.EXCEPTION);
    }

    //MTK支持判断
    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public String getName() {
        return "MTKResourceInteractor";
    }

}
