package com.taobao.homeai.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.homeai.activity.FragmentContainerActivity;
import com.taobao.ihomed.R;
import com.taobao.router.annotation.RouterRule;
import com.taobao.statistic.TBS;
import com.taobao.tao.log.TLog;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

@RouterRule(value = "ihome://m.ihome.com/loginwelcome")
public class LoginWelcomeFragment extends SupportFragment {

    private static final String TAG = "LoginWelcomeFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.homeai_user_fragment_login_welcome, container, false);
        TBS.Ext.commitEvent("Page_LoginWelcome", 2201, "Page_LoginWelcome_Show", null, null);
        TLog.loge(TAG, "onCreateView");

        return contentView;
    }

    /**
     * Only the enter and exit transitions get the fade animations; both pop transitions are set to
     * 0.
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentAnimator fragmentAnimator = super.onCreateFragmentAnimator();

        fragmentAnimator.setEnter(R.anim.login_welcome_fade_in);
        fragmentAnimator.setExit(R.anim.login_welcome_fade_out);
        fragmentAnimator.setPopEnter(0);
        fragmentAnimator.setPopExit(0);

        return fragmentAnimator;
    }

    /**
     * The no-argument Handler binds to the calling thread's looper, here the main thread, so the
     * exit runs on the UI thread. It finishes a FragmentContainerActivity whole, and inside any
     * other activity pops only this fragment, the same rule as the login page uses.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // Leave the welcome page shortly after its enter animation has finished.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TLog.loge(TAG, "onEnterAnimationEnd : _mActivity=" + String.valueOf(_mActivity.getClass()));
                if (_mActivity instanceof FragmentContainerActivity) {
                    _mActivity.finish();
                    TLog.loge(TAG, "onEnterAnimationEnd activity finish");
                } else {
                    pop();
                    TLog.loge(TAG, "onEnterAnimationEnd pop finish");
                }
            }
        }, 900);
    }

    /**
     * Returning true consumes the back key, so the timed exit is the only way off this page;
     * unlike the login page, no CANCEL broadcast is sent.
     */
    @Override
    public boolean onBackPressedSupport() {
        Log.e(TAG, "onBackPressedSupport");
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
