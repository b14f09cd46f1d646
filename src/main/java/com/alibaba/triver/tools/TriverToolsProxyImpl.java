/*
 * Implements ITriverToolsProxy by forwarding each call straight to a static method of
 * TriverAnalyzerTools, so this instance holds no state of its own. Starting and stopping the
 * analyzer tools map to startLogcat and stopLogcat, and showing the float view maps to
 * showFloatBall.
 */
package com.alibaba.triver.tools;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.triver.kit.api.proxy.ITriverToolsProxy;

import java.util.HashMap;

public class TriverToolsProxyImpl implements ITriverToolsProxy {

    @Override
    public void setToolsOpen(boolean isOpen) {
        TriverAnalyzerTools.setRunning(isOpen);
    }

    @Override
    public boolean isToolsOpen() {
        return TriverAnalyzerTools.isRunning();
    }

    @Override
    public void saveAnalyzerToolsAppInfo(Context context, HashMap hashMap) {
        TriverAnalyzerTools.saveInfo(context,hashMap);

    }

    @Override
    public void showFloatView(Context context, ViewGroup viewGroup, String appId) {
        TriverAnalyzerTools.showFloatBall( context, viewGroup,appId);
    }

    @Override
    public void startAnalyzerTools(Context context, String appId) {
        TriverAnalyzerTools.startLogcat(context,appId);
    }

    @Override
    public void stopAnalyzerTools() {
        TriverAnalyzerTools.stopLogcat();

    }
}
