package com.taobao.homeai.foundation.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.taobao.ihomed.R;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * An activity that is only a frame for fragments. Its frame carries the id the fragment router
 * loads root fragments into, and on a fresh start it shows the fragment getMainFragment picks
 * from the launching intent (none when that returns null).
 */
public abstract class BaseFragmentContainer extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.homeai_root_main_activity_fl_container);
        setContentView(container);
        // After a restart the fragment manager brings the fragments back by itself.
        if (savedInstanceState == null) {
            ISupportFragment mainFragment = getMainFragment(getIntent());
            if (mainFragment != null) {
                loadRootFragment(R.id.homeai_root_main_activity_fl_container, mainFragment);
            }
        }
    }

    public abstract ISupportFragment getMainFragment(Intent intent);

    /** Called once the signed-in state a page requires is reached. */
    public void onLoginSuccess() {
    }

    /** Called when a page that requires sign-in was left without it. */
    public void onLoginFailed() {
    }
}
