/** Stand-in for Fragmentation's ISupportActivity: an activity that hosts a stack of support fragments. */
package me.yokeyword.fragmentation;

import androidx.annotation.IdRes;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {

    FragmentAnimator getFragmentAnimator();

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    FragmentAnimator onCreateFragmentAnimator();

    /** Back pressed and no fragment took it: pops the stack, or finishes at its root. */
    void onBackPressedSupport();

    /** Makes toFragment the root of the stack in containerId. */
    void loadRootFragment(@IdRes int containerId, ISupportFragment toFragment);

    /** The fragment on top of the activity's stack, or null. */
    ISupportFragment getTopFragment();
}
