package com.alibaba.triver.kit.api.proxy;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.HashMap;

/**
 * Stand-in for the mini-app container's analyzer tools proxy: whether the analyzer is open (and
 * opening or closing it), keeping the analyzed app's info, showing the analyzer's float ball over
 * a screen, and starting and stopping an analysis of an app.
 */
public interface ITriverToolsProxy extends Proxiable {

    void setToolsOpen(boolean isOpen);

    boolean isToolsOpen();

    void saveAnalyzerToolsAppInfo(Context context, HashMap hashMap);

    void showFloatView(Context context, ViewGroup viewGroup, String appId);

    void startAnalyzerTools(Context context, String appId);

    void stopAnalyzerTools();
}
