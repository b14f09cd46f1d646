/*
 * Serves cross-module calls routed to the component named "discovery". One action returns a
 * provider that builds the designer-work fragment. Another fetches a page of good works as an
 * Observable. Each handled action sends its answer through CC.sendCCResult, keyed by the call id,
 * before onCall returns.
 */
package com.talvario.designerwork.component;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryDataEntry;
import com.talvario.designerwork.DesignerWorkFragment;
import com.talvario.designerwork.provider.DesignerWrokCategoryProvider;
import com.talvario.interfaces.IFragmentProvider;

import io.reactivex.Observable;

public class DiscoveryComponent implements IComponent {


    @Override
    public String getName() {
        return "discovery";
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        if ("__CommonAction_GET_FRAGMENT_PROVIDER".equals(actionName)) {
            CC.sendCCResult(cc.getCallId(), CCResult.success("__CommonKey_FRAGMENT_PROVIDER", new DesignerWorkFragmentProvider()));
        } else if ("get_good_work".equals(actionName)) {
            // A null or non-Integer recentPage makes the cast or the unboxing throw before any
            // result is sent.
            int recentPage = (Integer) cc.getParamItem("recentPage");
            Observable<DesignerWorkCategoryDataEntry.DataBean> goodwork = DesignerWrokCategoryProvider.getInstance().getGoodwork(recentPage);
            // The Observable itself is the result value, so subscribing to it is left to the
            // caller.
            CC.sendCCResult(cc.getCallId(), CCResult.success("result", goodwork));
        }
        // Returns false after either handled action, each of which has already sent its result; an
        // unrecognised action name gets no result from this method.
        return false;
    }

    /**
     * Pairs the fragment class with a matching factory; createFragment builds a new
     * DesignerWorkFragment on every call.
     */
    static class DesignerWorkFragmentProvider implements IFragmentProvider {
        @NonNull
        @Override
        public Class<? extends Fragment> getFragmentClass() {
            return DesignerWorkFragment.class;
        }
        @NonNull
        @Override
        public Fragment createFragment() {
            return new DesignerWorkFragment();
        }
    }
}
