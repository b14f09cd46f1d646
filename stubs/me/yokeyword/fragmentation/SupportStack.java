/**
 * Stand-in for the Fragmentation library's transaction helper: the stack of support fragments in a
 * container is the order they were added to its FragmentManager; start hides the top and adds the
 * new one, pop removes the top and shows the one below.
 */
package me.yokeyword.fragmentation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

final class SupportStack {

    private SupportStack() {
    }

    /** The support fragments of containerId, bottom first. */
    static List<Fragment> stack(FragmentManager fm, int containerId) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ISupportFragment && f.getId() == containerId && !f.isRemoving()) {
                out.add(f);
            }
        }
        return out;
    }

    @Nullable
    static ISupportFragment top(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && !f.isRemoving()) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    /** Adds to on top of containerId, hiding (or, with popFrom, removing) from. */
    static void start(FragmentActivity host, FragmentManager fm, int containerId, @Nullable Fragment from, ISupportFragment to, boolean popFrom) {
        if (!(to instanceof Fragment)) {
            Fragmentation.handle(new IllegalArgumentException("Fragment " + to + " is no androidx Fragment"));
            return;
        }
        Fragment toFragment = (Fragment) to;
        if (toFragment.isAdded()) {
            Fragmentation.handle(new IllegalStateException("Fragment " + to + " is already added"));
            return;
        }
        if (to instanceof SupportFragment && ((SupportFragment) to)._mActivity == null) {
            // the animator of a fragment not yet attached comes from its coming host
            ((SupportFragment) to)._mActivity = host;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (from != null) {
            FragmentAnimator animator = to.onCreateFragmentAnimator();
            if (animator != null) {
                ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
            }
            if (popFrom) {
                ft.remove(from);
            } else {
                ft.hide(from);
            }
        }
        ft.add(containerId, toFragment, toFragment.getClass().getName());
        ft.commitAllowingStateLoss();
    }

    /** Removes the top fragment of containerId and shows the one below; false when only the root is left. */
    static boolean pop(FragmentManager fm, int containerId) {
        List<Fragment> fragments = stack(fm, containerId);
        if (fragments.size() < 2) {
            return false;
        }
        Fragment top = fragments.get(fragments.size() - 1);
        Fragment below = fragments.get(fragments.size() - 2);
        FragmentTransaction ft = fm.beginTransaction();
        FragmentAnimator animator = ((ISupportFragment) top).onCreateFragmentAnimator();
        if (animator != null) {
            ft.setCustomAnimations(animator.getPopEnter(), animator.getPopExit());
        }
        ft.remove(top).show(below).commitAllowingStateLoss();
        return true;
    }
}
