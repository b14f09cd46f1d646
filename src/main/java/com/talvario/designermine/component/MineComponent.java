/*
 * Exposes the "mine" module on the CC component bus under a fixed name, answering by action name:
 * one action returns a provider that builds MineFragment, another refreshes the shared
 * MineDataProvider instance.
 */
package com.talvario.designermine.component;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.talvario.designermine.MineDataProvider;
import com.talvario.designermine.MineFragment;
import com.talvario.interfaces.IFragmentProvider;

public class MineComponent implements IComponent {
    @Override
    public String getName() {
        return "mine";
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        if ("__CommonAction_GET_FRAGMENT_PROVIDER".equals(actionName)) {

            // The result is sent at once under the fragment-provider key, with a new provider
            // object for each request.
            CC.sendCCResult(cc.getCallId(), CCResult.success("__CommonKey_FRAGMENT_PROVIDER", new MineFragmentProvider())
            );
        } else if ("cacheData".equals(actionName)) {
            MineDataProvider.getInstance().refreshMineData();
        }
        // Returns false for every action, including cacheData and unrecognised actions, neither of
        // which sends a result here.
        return false;
    }

    static class MineFragmentProvider implements IFragmentProvider {

        @NonNull
        @Override
        public Class<? extends Fragment> getFragmentClass() {
            return MineFragment.class;
        }

        @NonNull
        @Override
        public Fragment createFragment() {
            return new MineFragment();
        }
    }
}
