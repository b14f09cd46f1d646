package com.talvario.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * A screen that shows one page fragment, the one getMainFragment picks from the launching intent,
 * over the whole content area. After a restart the fragment manager brings the page back itself.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ISupportFragment mainFragment = getMainFragment(getIntent());
            if (mainFragment instanceof Fragment) {
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, (Fragment) mainFragment)
                        .commit();
            }
        }
    }

    public abstract ISupportFragment getMainFragment(Intent intent);
}
