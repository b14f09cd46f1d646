/**
 * Stand-in for the Fragmentation library's SupportFragment: an androidx Fragment of a stack that
 * tells when it becomes visible or hidden to the user, and starts or pops fragments of its stack.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {

    protected FragmentActivity _mActivity;

    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;
    private Bundle mNewBundle;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This stub calls onEnterAnimationEnd when the posted view message runs, without waiting
        // for the enter animation to finish as Fragmentation does.
        view.post(() -> {
            if (isAdded()) {
                onEnterAnimationEnd(savedInstanceState);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchSupportVisible(isShownToUser());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchSupportVisible(isShownToUser());
        }
        if (!hidden && mNewBundle != null) {
            Bundle bundle = mNewBundle;
            mNewBundle = null;
            onNewBundle(bundle);
        }
    }

    private boolean isShownToUser() {
        Fragment parent = getParentFragment();
        boolean parentShown = parent == null || (parent instanceof ISupportFragment
                ? ((ISupportFragment) parent).isSupportVisible() : parent.isVisible());
        return !isHidden() && parentShown;
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            // nested support fragments follow their parent
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment && !child.isHidden() && child.isResumed()) {
                    ((SupportFragment) child).dispatchSupportVisible(visible);
                }
            }
        }
    }

    @Override
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public final boolean isSupportVisible() {
        return mSupportVisible;
    }

    /** The animations of this fragment's transactions: those of its activity, when it sets them. */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        if (_mActivity instanceof ISupportActivity) {
            FragmentAnimator animator = ((ISupportActivity) _mActivity).getFragmentAnimator();
            if (animator != null) {
                return animator.copy();
            }
        }
        return new DefaultVerticalAnimator();
    }

    @Override
    public void onNewBundle(Bundle args) {
    }

    /** Arguments for onNewBundle, delivered when this fragment shows again. */
    public void putNewBundle(Bundle newBundle) {
        mNewBundle = newBundle;
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void start(ISupportFragment toFragment) {
        SupportStack.start(requireActivity(), getParentFragmentManager(), getId(), this, toFragment, false);
    }

    @Override
    public void startWithPop(ISupportFragment toFragment) {
        SupportStack.start(requireActivity(), getParentFragmentManager(), getId(), this, toFragment, true);
    }

    @Override
    public void pop() {
        SupportStack.pop(getParentFragmentManager(), getId());
    }

    /** Loads toFragment as the root of this fragment's own child stack in containerId. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportStack.start(requireActivity(), getChildFragmentManager(), containerId, null, toFragment, false);
    }

    public void showSoftInput(final View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        view.post(() -> {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public void hideSoftInput() {
        View view = getView();
        if (_mActivity == null) {
            return;
        }
        View focus = _mActivity.getCurrentFocus();
        View target = focus != null ? focus : view;
        if (target == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /** The child fragment of class fragmentClass in this fragment's own child stack, or null. */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        if (!isAdded()) {
            return null;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(child) && !child.isRemoving()) {
                return fragmentClass.cast(child);
            }
        }
        return null;
    }
}
