/*
 * Registers a CmtDinamicEventHandler with the shared Dinamic register center under an identifier.
 * It wraps the handler in an anonymous AbsDinamicEventHandler that forwards both handleEvent
 * forms, and the handler then turns event data into a string map. Registration failures are
 * printed and swallowed.
 */
package com.taobao.android.bifrost.event;

import android.view.View;

import com.taobao.android.dinamic.DRegisterCenter;
import com.taobao.android.dinamic.dinamic.AbsDinamicEventHandler;

import java.util.ArrayList;

/**
 * 动态模板这一层的事件注册
 */
public class EventCenterHelper extends EventCenter{

    /**
     * 注册动态模板
     * @param eventIdentifer  定制模板的identifer
     * @param handler 事件的实际处理者
     */
    public static void registerDinamic(String eventIdentifer, final CmtDinamicEventHandler handler) {
        try{
            DRegisterCenter.shareCenter().registerEventHandler(eventIdentifer, new AbsDinamicEventHandler() {
                @Override
                public void handleEvent(View view, Object object) {
                    if(handler!=null){
                        handler.handleEvent(view, object);
                    }
                }

                @Override
                public void handleEvent(View view, String identifier, Object eventData, Object templateData, Object disListener, ArrayList viewArray) {
                    // The parent's six-argument handleEvent runs before the forward, and the null
                    // check means a null handler leaves only the parent's behaviour.
                    super.handleEvent(view, identifier, eventData, templateData, disListener, viewArray);
                    if(handler != null){
                        handler.handleEvent(view, identifier, eventData, templateData, disListener, viewArray);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }



}
