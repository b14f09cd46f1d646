package com.valrinor.hsprofile.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.valrinor.hsprofile.R;
import com.valrinor.hsprofile.databinding.ActivityFollowerListBinding;
import com.valrinor.hsprofile.fragment.FollowerUserListFragment;
import com.talvario.base.components.BaseActivity;
import com.talvario.utils.NavUtils;

/**
 * The followers of one user (route followerList, the user's id under "uid"); the title shows how
 * many there are once the first page has loaded. Without a user id the screen closes.
 */
public class FollowerUserListActivity extends BaseActivity {

    public ActivityFollowerListBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uid = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(getIntent()), "uid");
        if (TextUtils.isEmpty(uid)) {
            finish();
            return;
        }
        binding = ActivityFollowerListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivFollowerClose.setOnClickListener(v -> finish());
        refreshTitle(0);
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.flFollowerListContainer, FollowerUserListFragment.newInstance(uid), "FollowerUserList")
                    .commitAllowingStateLoss();
        }
    }

    public void refreshTitle(int total) {
        if (binding != null) {
            binding.tvFollowerTitle.setText(getString(R.string.profile_followers_title, total));
        }
    }
}
