/*
 * Dispatches calls to the "workTable" component by action name. One action returns a provider for
 * WorkResourceFragment. Another shows a collection-success toast for the given item on the current
 * activity, a third runs an automatic item sync, and a fourth loads work resources. Only the
 * provider action sends a result, and onCall returns false for every action.
 */
package com.talvario.designercollection;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.designercollection.dialog.CollectionToastManager;
import com.talvario.designercollection.taoitem.TaoItemSync;
import com.talvario.interfaces.IFragmentProvider;

public class NewCollectionComponent implements IComponent {
    @Override
    public boolean onCall(CC cc) {
        String action = cc.getActionName();
        cc.getCallId();
        if ("__CommonAction_GET_FRAGMENT_PROVIDER".equals(action)) {
            CC.sendCCResult(cc.getCallId(), CCResult.success("__CommonKey_FRAGMENT_PROVIDER", new WorkResourceFragmentProvider()));
        } else if ("collection_success".equals(action)) {
            //显示收藏成功
            String itemId = (String) cc.getParamItem("itemId");
            CollectionToastManager.getInstance().show(ActivityHelper.getCurrentActivity(), itemId, "Page_selection");
        } else if ("auto_sync".equals(action)) {
            TaoItemSync.autoSync();
        } else if ("cacheData".equals(action)) {
            WorkResourceProvider.getInstance().loadWorkResources();
        }
        return false;
    }

    @Override
    public String getName() {
        return "workTable";
    }

    /**
     * Lets callers get the fragment class or a fresh WorkResourceFragment instance without
     * referring to it directly; each createFragment call builds a new one.
     */
    static class WorkResourceFragmentProvider implements IFragmentProvider {
        @NonNull
        @Override
        public Class<? extends Fragment> getFragmentClass() {
            return WorkResourceFragment.class;
        }

        @NonNull
        @Override
        public Fragment createFragment() {
            return new WorkResourceFragment();
        }
    }
}
