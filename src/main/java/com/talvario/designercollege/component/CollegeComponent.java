/*
 * Registers this module with the CC component bus under the name "college". When asked for a
 * fragment provider, it sends back a provider that builds CollegeFragment pages, and the caller
 * receives that provider under the "__CommonKey_FRAGMENT_PROVIDER" key of a success result.
 */
package com.talvario.designercollege.component;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.talvario.designercollege.CollegeFragment;
import com.talvario.interfaces.IFragmentProvider;

public class CollegeComponent implements IComponent {
    @Override
    public String getName() {
        return "college";
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        // 你可以根据不同的actionName做出不同的响应
        if ("__CommonAction_GET_FRAGMENT_PROVIDER".equals(actionName)) {
            // The result is sent right away for this call id. Any other action name reaches the
            // return below without a result being sent here.
            CC.sendCCResult(cc.getCallId(),
                    CCResult.success("__CommonKey_FRAGMENT_PROVIDER", new CollegeComponent.CollegeFragmentProvider()));
        }
        // Returning false tells CC the result is not going to be delivered later from another
        // thread.
        return false;
    }

    /**
     * The provider holds no state: getFragmentClass reports the type, and each createFragment call
     * returns a new CollegeFragment.
     */
    static class CollegeFragmentProvider implements IFragmentProvider {
        @NonNull
        @Override
        public Class<? extends Fragment> getFragmentClass() {
            return CollegeFragment.class;
        }

        @NonNull
        @Override
        public Fragment createFragment() {
            return new CollegeFragment();
        }
    }
}
