/*
 * Scene processor that reports motion state. pre subscribes to acceleration, Wi-Fi and position
 * collection. exe feeds events into a MotionStateMachine obtained for this processor, context and
 * query, then returns the machine's state string. An Event passed first in os is always processed.
 * Without one, acceleration data is read directly only when the machine's time is over ten minutes
 * old.
 */
package com.taobao.scene.processor.impl;

import com.taobao.collection.common.Event;
import com.taobao.collection.common.SwitchOption;
import com.taobao.scene.components.IContext;
import com.taobao.scene.components.IProcessor;
import com.taobao.scene.components.IQuery;
import com.taobao.scene.feature.motion.impl.MotionStateMachine;

/**
 * 说明:运动静止状态
 */
public class ActivityStateProcess extends IProcessor<String> {

    public ActivityStateProcess(String key) {
        super(key);
    }

    @Override
    public void pre(IContext c) {
        // 监听加速度
        SwitchOption aso= new SwitchOption(SwitchOption.CollectionType.ACC, true);
        aso.setInterval(60);
        aso.setTimeRange(2000);
        c.registerCollectionListener(this,aso);
        SwitchOption so= new SwitchOption(SwitchOption.CollectionType.WIFI, true);
        c.registerCollectionListener(this,so);
        c.registerCollectionListener(this,new SwitchOption(SwitchOption.CollectionType.POS, true));
    }

    @Override
    public String exe(IContext c, IQuery q,Object... os) {
        MotionStateMachine msm= MotionStateMachine.getMotionStateMachineInstance(this,c,q);
        Event e;
        if( os!=null && os.length>0 && os[0] instanceof Event ){
            e= (Event) os[0];
            msm.exe(e);
        }else{
            // For example, a time 11 minutes ago triggers a fresh read, while 5 minutes ago just
            // returns the current state.
            if( (System.currentTimeMillis()-msm.getTime())>10*60*1000){
                e=c.readCollectionData(SwitchOption.CollectionType.ACC);
                msm.exe(e);
            }
        }
        return  msm.getState();
    }
}
