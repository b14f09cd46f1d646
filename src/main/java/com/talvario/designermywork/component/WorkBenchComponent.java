/*
 * Exposes a CC component named "workBench" whose only handled action is
 * "__CommonAction_GET_FRAGMENT_PROVIDER". For that action, onCall replies at once through
 * CC.sendCCResult with a provider that names and builds MyWorkDataFragment, and any other action
 * name gets no result sent.
 */
package com.talvario.designermywork.component;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.talvario.designermywork.MyWorkDataFragment;
import com.talvario.interfaces.IFragmentProvider;

public class WorkBenchComponent implements IComponent {
    @Override
    public String getName() {
        return "workBench";
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        if ("__CommonAction_GET_FRAGMENT_PROVIDER".equals(actionName)) {
            CC.sendCCResult(cc.getCallId(), CCResult.success("__CommonKey_FRAGMENT_PROVIDER", new WorkBenchFragmentProvider()));
        }
        // False is returned on every path, since the reply, when there is one, has already been
        // sent before returning.
        return false;
    }

    static class WorkBenchFragmentProvider implements IFragmentProvider {
        @Override
        public
        @NonNull
        Class<? extends Fragment> getFragmentClass() {
            return MyWorkDataFragment.class;
        }

        @Override
        public
        @NonNull
        Fragment createFragment() {
            return new MyWorkDataFragment();
        }
    }
}
