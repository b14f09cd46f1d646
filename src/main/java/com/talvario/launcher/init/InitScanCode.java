/*
 * Registers a scan-result processor that opens template previews.
 */
package com.talvario.launcher.init;

import com.allemex.scancode.ScanResultProcessorCenter;
import com.taobao.android.preview.DXPreviewUtil;

public class InitScanCode {

    public static void registerScanProcessor() {
        // 1. 添加注册处理器
        ScanResultProcessorCenter.getInstance().addProcessor((activity, result) -> {
            String resultText = result.text;
            // 2. 校验模版数据
            if (resultText.contains("preview.htm") && resultText.contains("templateMock")) {
                // The text is passed to DXPreviewUtil.a, and then the scanning activity is
                // finished before true is returned.
                DXPreviewUtil.a(activity, resultText);
                activity.finish();
                return true;
            }
            return false;
        });
    }

}
