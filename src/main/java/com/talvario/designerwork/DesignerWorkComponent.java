/*
 * Registers a CC component named "work" that handles one action, "get_good_work". For that action
 * it reads an int "recentPage" parameter and asks the category provider singleton for an
 * Observable of good-work data. It then sends that Observable back as a success result under the
 * key "result", addressed by the call id.
 */
package com.talvario.designerwork;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IDynamicComponent;
import com.talvario.designerwork.provider.DesignerWrokCategoryProvider;
import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryDataEntry;

import io.reactivex.Observable;

public class DesignerWorkComponent implements IDynamicComponent {

    @Override
    public String getName() {
        return "work";
    }

    @Override
    public boolean onCall(CC cc) {
        if (cc != null) {
            String actionName = cc.getActionName();
            String callId = cc.getCallId();
            cc.getContext();
            switch (actionName) {
                case "get_good_work":
                    int recentPage = (int) cc.getParamItem("recentPage");
                    Observable<DesignerWorkCategoryDataEntry.DataBean> goodworkDataObservable =
                            DesignerWrokCategoryProvider.getInstance().getGoodwork(recentPage);
                    CC.sendCCResult(callId, CCResult.success("result", goodworkDataObservable));
                    break;
                default:
                    break;
            }
        }
        // The result for "get_good_work" is already sent above through CC.sendCCResult by call id.
        // Any other action name sends no result.
        return false;
    }
}
