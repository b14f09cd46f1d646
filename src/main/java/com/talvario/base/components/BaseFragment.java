/*
 * Passes a back press down to child fragments, so nested IBackPressable fragments can consume the
 * press that BaseActivity routes in. It returns true only when a child does; subclasses override
 * to add handling of their own.
 */
package com.talvario.base.components;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.talvario.base.features.IBackPressable;

import java.util.List;

public class BaseFragment extends Fragment implements IBackPressable {

    public BaseFragment() {
        super();
    }

    /**
     * The layout is inflated by Fragment's default onCreateView.
     */
    public BaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public boolean interceptOnBackPressed() {
        boolean handled = false;

        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            // Asks children from the end of the list backwards and stops at the first that
            // consumes the press.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment f = fragments.get(i);
                if (f instanceof IBackPressable) {
                    handled = ((IBackPressable) f).interceptOnBackPressed();
                    if (handled) {
                        break;
                    }
                }
            }
        }
        return handled;
    }
}
