/*
 * Reads the user id "uid" from the intent's extras and data taken together and closes at once when
 * it is empty. Otherwise it shows a titled screen with a close button and, on first creation, a
 * FollowerUserListFragment for that user with "__following" set to true in its arguments.
 */
package com.valrinor.hsprofile.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.valrinor.hsprofile.R;
import com.valrinor.hsprofile.databinding.ActivityFollowingListBinding;
import com.valrinor.hsprofile.fragment.FollowerUserListFragment;
import com.talvario.base.components.BaseActivity;
import com.talvario.utils.NavUtils;

/**
 * The users one user follows (route followingList, the user's id under "uid"), listed by the
 * followers list asked for the followings. Without a user id the screen closes.
 */
public class FollowingUserListActivity extends BaseActivity {

    public ActivityFollowingListBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uid = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(getIntent()), "uid");
        if (TextUtils.isEmpty(uid)) {
            finish();
            // Returning here means no layout is inflated and binding stays null.
            return;
        }
        binding = ActivityFollowingListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivFollowingClose.setOnClickListener(v -> finish());
        binding.ivFollowingTitle.setText(R.string.community_followed);
        // After recreation the fragment manager restores the list itself, so it is added only on a
        // fresh start.
        if (savedInstanceState == null) {
            FollowerUserListFragment list = FollowerUserListFragment.newInstance(uid);
            // The flag is added to the arguments that newInstance has already set;
            // requireArguments throws if there are none.
            list.requireArguments().putBoolean("__following", true);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.flFollowingListContainer, list, "FollowingUserList")
                    .commitAllowingStateLoss();
        }
    }
}
