/*
 * Brings up the community kit's libraries at application start, in a fixed order: the
 * dynamic-template engine, two register centers, protocols, the community initializer, visual
 * styles, the Liquid and components engines, and finally a batch-report request handler. The
 * visual styles come from two JSON assets read whole as UTF-8 text.
 */
package com.taobao.android.cmykit;

import android.app.Application;
import android.content.Context;

import com.taobao.android.cmykit.event.CommunityIniter;
import com.taobao.android.cmykit.network.BatchReport;
import com.taobao.android.cmykit.protocal.TBProtocalManager;
import com.taobao.android.community.ComponentsEngine;
import com.taobao.android.community.visualhub.VisualHub;
import com.taobao.android.dinamicx.AliDinamicX;
import com.taobao.android.dinamicx.DXGlobalInitConfig;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.utils.Debuggable;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Launcher_Init_TBCommunityKit implements Serializable {

    /**
     * Everything runs inside one try block. An exception from any step skips all later steps and
     * is only printed, never rethrown.
     */
    public void init(Application application, HashMap<String, Object> sparams) {
        try {
            /**
             * 动态化初始化
             */
            DXGlobalInitConfig.Builder initConfig = new DXGlobalInitConfig.Builder();
            // The debug state from Debuggable is passed through to the template engine.
            AliDinamicX.init(application, initConfig, Debuggable.isDebug());
            /*
             * 动态化注册
             */
            TBRegisterCenter.init();

            /*
             * 公社所用的协议的注册
             */
            TBProtocalManager.init();

            CommunityIniter.getInstance().doInit();

            // This is the bifrost.core register center, a different class from the same-named one
            // in this package that was called above.
            com.taobao.android.bifrost.core.TBRegisterCenter.init();

            /*
             * VisualHub 注册库样式
             */
            initVisualHub(application);

            LiquidInit.init();

            ComponentsEngine.init(application);

            // The handler is registered under the name "batchReport".
            StateHub.getInstance().registerRequest("batchReport", new BatchReport(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The style specification and a single homepage mapping go to VisualHub. A missing asset
     * arrives there as null.
     */
    private void initVisualHub(Context context) {
        String VHJson = loadFile(context, "visual_specification.json");
        String mappingJson = loadFile(context, "vh_homepage_mapping.json");

        List<String> mappingList = new ArrayList<>();
        mappingList.add(mappingJson);

        VisualHub.getInstance().initStyle(VHJson, mappingList);
    }

    /**
     * Returns the asset's bytes decoded as UTF-8, or null when opening or reading throws
     * IOException.
     */
    private String loadFile(Context context, String fileName) {
        String content = null;
        try {
            InputStream in = context.getAssets().open(fileName);
            try {
                int lenght = in.available();
                byte[] buffer = new byte[lenght];
                in.read(buffer);
                content = new String(buffer, "utf8");
            } finally {
                // Closing in finally releases the asset stream even when reading or decoding
                // fails.
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }
}
