/*
 * Presents a bottom-sheet style list of recommended users over a fading backdrop. onCreate sets a
 * slide-up enter animation, places RecommendUserListFragment in the list container and fades the
 * backdrop in. Tapping the close icon or the backdrop calls finish, which reverses the fade and
 * applies the matching slide-down exit animation. The binding is released in onDestroy.
 */
package com.valrinor.hsprofile.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.valrinor.hsprofile.databinding.ActivityRecommendUsersBinding;
import com.valrinor.hsprofile.fragment.RecommendUserListFragment;
import com.talvario.base.components.BaseActivity;
import com.taobao.ihomed.ihomed_framework.R;

public class RecommendUsersActivity extends BaseActivity {

    public ActivityRecommendUsersBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsUtils.getInstance().trackPageEvent(this, "community_suggested", "a21deg.b57475794");
        // Must be called in onCreate so the enter animation replaces the default window
        // transition.
        overridePendingTransition(R.anim.dialog_bottom_enter, R.anim.anim_idle);
        binding = ActivityRecommendUsersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivRecommendUsersClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Replaces the container on every onCreate, including after recreation, so a restored list
        // fragment under the same tag is swapped for a new one. State loss is allowed so the
        // commit does not throw if state is already saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.valrinor.hsprofile.R.id.flRecommendUsersList, new RecommendUserListFragment(),
                        "RecommendUsersList")
                .commitAllowingStateLoss();
        // The backdrop fades from 0 to 1 after a 200 ms delay over 300 ms, so it is fully opaque
        // at 500 ms, while the sheet slides in.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.bkView, "alpha", 0, 1);
        objectAnimator.setStartDelay(200);
        objectAnimator.setDuration(300);
        objectAnimator.start();
        binding.bkView.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The fade-out runs over 200 ms while the closing transition plays. It reads binding,
        // which is only cleared later in onDestroy.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.bkView, "alpha", 1, 0);
        objectAnimator.setDuration(200);
        objectAnimator.start();
        // Called right after super.finish so the exit animation takes the place of the default
        // one.
        overridePendingTransition(R.anim.anim_idle, R.anim.dialog_bottom_exit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
