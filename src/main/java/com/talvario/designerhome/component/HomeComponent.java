package com.talvario.designerhome.component;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.talvario.designerhome.HomeFragmentV3;
import com.talvario.designerhome.provider.DesignerHomeProvider;
import com.talvario.interfaces.IFragmentProvider;

/**
 * Registered with CC under the name "home", the tag of the main screen's home tab. The tab bar asks
 * it for its fragment provider, as it asks the other tabs' components; the college pages ask it for
 * their dynamic blocks.
 */
public class HomeComponent implements IComponent {
    @Override
    public String getName() {
        return "home";
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        if ("__CommonAction_GET_FRAGMENT_PROVIDER".equals(actionName)) {
            CC.sendCCResult(cc.getCallId(),
                    CCResult.success("__CommonKey_FRAGMENT_PROVIDER", new HomeComponent.HomeFragmentProvider()));
        } else if ("get_dynamic_block".equals(actionName)) {
            // CCBusinessHelper.getDynamicBlock: the blocks of a page (the college tab, a course
            // collection) by its enName, loaded as the home page loads its own.
            boolean force = cc.getParamItem("forceRefresh", false);
            CC.sendCCResult(cc.getCallId(), CCResult.success("result",
                    DesignerHomeProvider.getInstance().fetchHomeData(cc.getParamItem("enName"), force)));
        }
        return false;
    }

    static class HomeFragmentProvider implements IFragmentProvider {
        @NonNull
        @Override
        public Class<? extends Fragment> getFragmentClass() {
            return HomeFragmentV3.class;
        }

        @NonNull
        @Override
        public Fragment createFragment() {
            return new HomeFragmentV3();
        }
    }
}
