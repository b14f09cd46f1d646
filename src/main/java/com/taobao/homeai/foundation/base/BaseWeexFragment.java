/*
 * Fits a Weex page fragment into both the controller scheme and the fragmentation library's
 * support stack. Each lifecycle callback runs the superclass first, then the matching
 * ControllerManager method. Resume, pause and hide changes pass through dispatchSupportVisible,
 * which turns them into onSupportVisible and onSupportInvisible and runs onLazyInitView once,
 * before the first visible. start, startWithPop and pop move pages with plain transactions on the
 * parent fragment manager, inside this fragment's own container.
 */
package com.taobao.homeai.foundation.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.aliweex.bundle.WeexPageFragment;
import com.taobao.homeai.foundation.base.AopConroller.ControllerManager;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A Weex page fragment that works like BaseFragment: it forwards its lifecycle to a
 * ControllerManager created in onCreate (subclasses add their controllers in registerTask), and
 * it is a fragment of the support stack, told when it becomes visible or hidden to the user.
 */
public abstract class BaseWeexFragment extends WeexPageFragment implements ISupportFragment {
    protected ControllerManager mControllerManager;

    /**
     * The last visibility reported. It starts false, so the first resume of a shown page counts as
     * a change.
     */
    private boolean mSupportVisible;
    /**
     * Keeps onLazyInitView to at most one run per fragment instance.
     */
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so onLazyInitView, which may run only on a later resume, gets the same state
        // onCreate received.
        mSavedInstanceState = savedInstanceState;
        // As in BaseFragment: controllers are registered before the manager's onCreate runs.
        mControllerManager = new ControllerManager();
        registerTask(mControllerManager);
        mControllerManager.onCreate(savedInstanceState);
    }

    protected abstract void registerTask(ControllerManager controllerManager);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mControllerManager.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mControllerManager.onActivityCreated(savedInstanceState);
    }

    /** Not a framework callback; it runs only when called. */
    public void onLoad() {
        mControllerManager.onLoad();
    }

    @Override
    public void onStart() {
        super.onStart();
        mControllerManager.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mControllerManager.onResume();
        // A page resumed while hidden stays invisible here, and onHiddenChanged reports it once it
        // is shown.
        dispatchSupportVisible(!isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        mControllerManager.onPause();
        // Pausing always reports invisible, and this does nothing if the page was already
        // invisible.
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Controllers hear hiding as a loss of window focus and showing as a gain, whether or not
        // the fragment is resumed.
        mControllerManager.onWindowFocusChanged(!hidden);
        // While not resumed, the change is left for onResume to report, so a page shown while
        // paused is not reported as visible.
        if (isResumed()) {
            dispatchSupportVisible(!hidden);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mControllerManager.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mControllerManager.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mControllerManager.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mControllerManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** The flag is set before the callback, so a callback that resumes the page again is no new change. */
    private void dispatchSupportVisible(boolean visible) {
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            // Example sequence: the first resume runs lazy init and then onSupportVisible, a pause
            // runs onSupportInvisible, and the next resume runs onSupportVisible only.
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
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
    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    @Override
    public void onNewBundle(Bundle args) {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void start(ISupportFragment toFragment) {
        add(toFragment, false);
    }

    @Override
    public void startWithPop(ISupportFragment toFragment) {
        add(toFragment, true);
    }

    /** Removes this page from its container and shows the fragment below it there, if any. */
    @Override
    public void pop() {
        FragmentManager fm = getParentFragmentManager();
        Fragment below = null;
        // Walks the parent's fragments in list order up to this one and keeps the last earlier
        // support fragment in the same container. That fragment is shown once this page is
        // removed.
        for (Fragment f : fm.getFragments()) {
            if (f == this) {
                break;
            }
            if (f.getId() == getId() && f instanceof ISupportFragment) {
                below = f;
            }
        }
        FragmentTransaction transaction = fm.beginTransaction().remove(this);
        if (below != null) {
            transaction.show(below);
        }
        // Commits even after the host has saved its state, where commit would throw, but the
        // change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void add(ISupportFragment toFragment, boolean popThis) {
        // The new page goes into this fragment's own container. startWithPop removes this page in
        // the same transaction, while start only hides it, so pop on the new page can show it
        // again.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction()
                .add(getId(), (Fragment) toFragment);
        if (popThis) {
            transaction.remove(this);
        } else {
            transaction.hide(this);
        }
        transaction.commitAllowingStateLoss();
    }
}
