/*
 * Handles the cTap DinamicX event. An openUrl action navigates through Liquid's nav adapter and
 * may send a click track, while any other action goes to the container click listener and then to
 * every cell plugin. init must be called before handleEvent, because the cell is resolved through
 * mMVHelper on each event.
 */
package com.taobao.liquid.layout.support.dinamic;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.template.utils.DXHashUtil;
import com.taobao.liquid.core.Liquid;
import com.taobao.liquid.layout.support.ContainerClickSupport;
import com.taobao.liquid.layout.support.PluginManger;
import com.tmall.wireless.tangram3.MVHelper;
import com.tmall.wireless.tangram3.structure.BaseCell;

import java.util.Map;

public class DinamicClickEventHandler extends DXAbsEventHandler {

    /**
     * Hashed form of sEventName.
     */
    public static final long DX_EVENT_FTAP = DXHashUtil.hash("cTap");

    public static final String sEventName = "cTap";

    private ContainerClickSupport.ClickListener mClickListener;

    private MVHelper mMVHelper;

    private PluginManger mPluginManger;

    public DinamicClickEventHandler(ContainerClickSupport.ClickListener listener) {
        this.mClickListener = listener;
    }

    public void init(MVHelper mvHelper, PluginManger pluginManger) {
        this.mMVHelper = mvHelper;
        this.mPluginManger = pluginManger;
    }


    @Override
    public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext context) {
        if (args == null || args.length == 0) {
            return;
        }

        BaseCell cell = mMVHelper.resolver().getCell(context.getRootView());
        // openUrl needs at least two arguments; args {"openUrl"} alone falls through to the
        // click-listener branch. args[1] must be a String URL, since it is cast directly.
        if (args != null && args.length > 1 && "openUrl".equals(args[0])) {
            // 处理跳转逻辑
            Liquid.getInstance().getNavAdapter().jump(context.getContext(), (String) args[1]);

            // 处理埋点逻辑 有些页面需要处理埋点
            if (args.length > 2 && args[2] != null) {
                // args[2] is a JSON string whose pageName, arg1 and args fields feed clickTrack.
                JSONObject jsonObject = JSON.parseObject((String) args[2]);
                if (jsonObject != null) {
                    String pageName = jsonObject.getString("pageName");
                    String arg1 = jsonObject.getString("arg1");
                    Map argMap = jsonObject.getObject("args", Map.class);

                    Liquid.getInstance().getUserTrackAdapter().clickTrack(pageName, arg1, argMap);
                }
            }

        } else {
            // The listener is called before the plugins, and it gets the DX native view rather
            // than the root view used to resolve the cell.
            mClickListener.onClick(context.getNativeView(), args, cell);
            // 处理plugin 点击事件
            if (mPluginManger != null) {
                mPluginManger.onCellClick(cell, context.getNativeView());
            }
            Log.i(sEventName, "handleEvent: " + context.getData());
        }
    }
}
