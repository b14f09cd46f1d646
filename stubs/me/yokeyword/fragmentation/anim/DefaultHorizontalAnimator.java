/** Stand-in for Fragmentation's DefaultHorizontalAnimator: the animator of stacks that slide sideways (here the platform's slide and fade animations). */
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        super(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
