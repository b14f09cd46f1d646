/*
 * Serves the component named Common_Widget: three action names each return a new loading, empty or
 * error UI kit object as a successful result with no key.
 */
package com.talvario.android.designerbusiness.component;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.talvario.android.designerbusiness.uikit.TalvarioEmptyUIKit;
import com.talvario.android.designerbusiness.uikit.TalvarioErrorUIKit;
import com.talvario.android.designerbusiness.uikit.TalvarioLoadingUIKit;

public class CommonWidgetComponent implements IComponent {

    @Override
    public String getName() {
        return "Common_Widget";
    }

    @Override
    public boolean onCall(CC cc) {
        String action = cc.getActionName();
        // Action names match exactly and case-sensitively. Any other action makes no CC.sendCCResult call at
        // all.
        if ("Get_Loading_Kit".equals(action)) {
            //使用自定义视图
            CC.sendCCResult(cc.getCallId(), CCResult.successWithNoKey(new TalvarioLoadingUIKit()));
        } else if ("Get_Empty_Kit".equals(action)) {
            // Each call builds a fresh kit instance, so callers never share one.
            CC.sendCCResult(cc.getCallId(), CCResult.successWithNoKey(new TalvarioEmptyUIKit()));
        } else if ("Get_Error_Kit".equals(action)) {
            CC.sendCCResult(cc.getCallId(), CCResult.successWithNoKey(new TalvarioErrorUIKit()));
        }

        // For every matched action the result has already been sent above, so nothing is left to
        // deliver after this method returns.
        return false;
    }
}
