/*
 * Registers as the dynamic CC component named "share" and handles one action, "show_share". That
 * action reads the share type, data and callback from the call's parameters, opens the common
 * share dialog and reports success for the call id. Any other action name is ignored, and no
 * result is sent for it.
 */
package com.talvario.designershare;

import android.content.Context;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IDynamicComponent;
import com.talvario.designershare.share.CommonShareDialog;
import com.talvario.entry.ShareData;
import com.talvario.share.IShareDialogCallback;

public class ShareComponent implements IDynamicComponent {
    @Override
    public String getName() {
        return "share";
    }

    @Override
    public boolean onCall(CC cc) {
        if (cc != null) {
            String actionName = cc.getActionName();
            cc.getCallId();
            Context context = cc.getContext();
            switch (actionName) {
                case "show_share":
                    // share_type must be present, because its Integer value is unboxed to an int.
                    int type = ((Integer) cc.getParamItem("share_type"));
                    ShareData shareData = (ShareData) cc.getParamItem("share_data");
                    IShareDialogCallback callback = (IShareDialogCallback)cc.getParamItem("callback");
                    CommonShareDialog.goShare(context, shareData, type, callback);
                    CC.sendCCResult(cc.getCallId(), CCResult.success());
                    break;
                default:
                    break;
            }
        }
        // Always returns false; the CC result for "show_share" is sent synchronously above.
        return false;
    }
}
