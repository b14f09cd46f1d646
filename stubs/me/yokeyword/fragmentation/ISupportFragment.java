/** Stand-in for Fragmentation's ISupportFragment: a fragment of a stack, with visibility callbacks and stack moves. */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {

    void onEnterAnimationEnd(@Nullable Bundle savedInstanceState);

    /** Called once, the first time the fragment is visible to the user. */
    void onLazyInitView(@Nullable Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    FragmentAnimator onCreateFragmentAnimator();

    /** Called when this fragment is brought back to the top with new arguments. */
    void onNewBundle(Bundle args);

    /** Back pressed: returns true when this fragment took it. */
    boolean onBackPressedSupport();

    /** Puts toFragment on the stack above this fragment. */
    void start(ISupportFragment toFragment);

    /** Puts toFragment in this fragment's place. */
    void startWithPop(ISupportFragment toFragment);

    /** Takes the top fragment off the stack. */
    void pop();
}
