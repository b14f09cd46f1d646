/*
 * Hosts a single MyHomeFragment, passing it the userId query parameter of the launching URI and a
 * flag marking it as opened from this activity.
 */
package com.taobao.homeai.myhome;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.taobao.ihomed.ResourceIds;

import me.yokeyword.fragmentation.SupportActivity;

public class MyHomeActivity extends SupportActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.my_home_activity);
        // Stays null when the intent carries no data URI, and is still passed on.
        String userId= null;
        if(getIntent().getData() != null){
            userId =  getIntent().getData().getQueryParameter("userId");
        }

        // A fragment already present is reused, so arguments are set only when a new one is
        // created.
        MyHomeFragment fragment = findFragment(MyHomeFragment.class);
        if(fragment == null){
            fragment = MyHomeFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            bundle.putBoolean("fromMyHomeActivity", true);
            fragment.setArguments(bundle);
            loadRootFragment(ResourceIds.id.fl_container, fragment);
        }
    }
}
