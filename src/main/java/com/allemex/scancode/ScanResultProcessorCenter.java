package com.allemex.scancode;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.mobile.mascanengine.MaScanResult;
import com.taobao.android.nav.Nav;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description 处理扫码结果，当url合法时通过Nav打开
 * 管理所有的scan result的处理类
 * 
 */
public class ScanResultProcessorCenter implements IScanResultProcessor {
    /**
     * Created eagerly when the class loads, so processors added through addProcessor are kept for
     * every later scan.
     */
    private static final ScanResultProcessorCenter instance = new ScanResultProcessorCenter();

    public static ScanResultProcessorCenter getInstance() {
        return instance;
    }

    /**
     * 处理器列表
     */
    private List<IScanResultProcessor> processors = new ArrayList<IScanResultProcessor>();

    /**
     * 判断字符串是否为http/https url
     *
     * @param s s
     * @return boolean
     */
    public static boolean isHttpUrl(String s) {
        if (s != null) {
            if (s.length() > 6) {
                String prefix = s.substring(0, 7);
                if (prefix.equalsIgnoreCase("http://")) {
                    return true;
                }
            }
            if (s.length() > 7) {
                String temp = s.substring(0, 8);
                if (temp.equalsIgnoreCase("https://")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断字符串是否为poplayer url
     *
     * @param result 结果
     * @return boolean
     */
    public static boolean isPopLayerUrl(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        return result.startsWith("poplayer://");
    }


    /**
     * 解码结果处理，业务维护的默认处理
     *
     * @param activity activity
     * @param result   result
     * @return boolean
     */
    @Override
    public boolean processResult(Activity activity, MaScanResult result) {
        // Processors run in the order they were added, and the first one that returns true wins. A
        // handled result returns here without finishing the activity.
        for (IScanResultProcessor processor : processors) {
            if (processor.processResult(activity, result)) {
                return true;
            }
        }
        String text = result.text;
        if (isHttpUrl(text) || isPopLayerUrl(text)) {
            //通过nav处理导航
            if (Nav.f(activity).A(text)) {
                activity.finish();
                return true;
            }
        }
        // An unhandled result or a failed navigation still closes the scan screen, and false is
        // returned.
        activity.finish();
        return false;
    }

    /**
     * 把自定义的处理器加载进来
     * 
     * @param processor
     */
    public void addProcessor(IScanResultProcessor processor) {
        processors.add(processor);
    }
}
