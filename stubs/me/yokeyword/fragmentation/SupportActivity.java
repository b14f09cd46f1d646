/**
 * Stand-in for the Fragmentation library's SupportActivity: an AppCompatActivity hosting a stack of
 * support fragments; back goes to the top fragment first, then pops the stack, then finishes.
 */
package me.yokeyword.fragmentation;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity implements ISupportActivity {

    private FragmentAnimator mFragmentAnimator;

    @Override
    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = onCreateFragmentAnimator();
        }
        return mFragmentAnimator == null ? null : mFragmentAnimator.copy();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    @Override
    public void onBackPressed() {
        ISupportFragment top = getTopFragment();
        if (top != null && dispatchBack(top)) {
            return;
        }
        onBackPressedSupport();
    }

    /** Offers back to the fragment's visible children first, then to the fragment. */
    private boolean dispatchBack(ISupportFragment fragment) {
        if (fragment instanceof Fragment && ((Fragment) fragment).isAdded()) {
            ISupportFragment child = SupportStack.top(((Fragment) fragment).getChildFragmentManager());
            if (child != null && dispatchBack(child)) {
                return true;
            }
        }
        return fragment.onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        ISupportFragment top = getTopFragment();
        // This stub pops by the order fragments were added to the top fragment's container and
        // never uses the FragmentManager back stack, unlike Fragmentation, which pops only while
        // the back stack holds more than one entry and otherwise finishes.
        if (top instanceof Fragment && SupportStack.pop(getSupportFragmentManager(), ((Fragment) top).getId())) {
            return;
        }
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void loadRootFragment(@IdRes int containerId, ISupportFragment toFragment) {
        SupportStack.start(this, getSupportFragmentManager(), containerId, null, toFragment, false);
    }

    @Override
    public ISupportFragment getTopFragment() {
        return SupportStack.top(getSupportFragmentManager());
    }

    /** The fragment of class fragmentClass on this activity's stack, or null. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(fragment) ? (T) fragment : null;
    }

    /** Takes the top fragment off the stack. */
    public void pop() {
        ISupportFragment top = getTopFragment();
        if (top instanceof Fragment) {
            SupportStack.pop(getSupportFragmentManager(), ((Fragment) top).getId());
        }
    }
}
