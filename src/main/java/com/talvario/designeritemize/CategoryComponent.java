/*
 * Registers a component named "category" on the CC component bus and answers two actions. A
 * fragment-provider request is answered synchronously with a provider that builds
 * DesignerCategoryFragment. "cacheData" asks the data-provider singleton to prefetch the
 * "furniture" category list and sends no result. Any other action is ignored.
 */
package com.talvario.designeritemize;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.talvario.interfaces.IFragmentProvider;

public class CategoryComponent implements IComponent {
    @Override
    public String getName() {
        return "category";
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        cc.getCallId();
        if ("__CommonAction_GET_FRAGMENT_PROVIDER".equals(actionName)) {
            CC.sendCCResult(cc.getCallId(), CCResult.success("__CommonKey_FRAGMENT_PROVIDER", new CategoryFragmentProvider()));
        }
        else if ("cacheData".equals(actionName)) {
            DesignerCategoryDataProvider.getInstance().fetchCategoryList("furniture");
        }
        return false;
    }

    /**
     * Reports DesignerCategoryFragment as its class and returns a new instance with no arguments
     * on every createFragment call.
     */
    static class CategoryFragmentProvider implements IFragmentProvider {
        @Override
        @NonNull
        public Class<? extends Fragment> getFragmentClass() {
            return DesignerCategoryFragment.class;

        }

        @Override
        @NonNull
        public Fragment createFragment() {
            return new DesignerCategoryFragment();
        }
    }


}
