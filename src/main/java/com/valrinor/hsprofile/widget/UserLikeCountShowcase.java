/*
 * Bottom-anchored dialog that shows a user's like count, with one message for the current user and
 * another for everyone else. newInstance fills the count, user id and name, and onCreate reads
 * them when the dialog is first created, so they must be set before it is shown. The window size
 * and position are set up already in the constructor.
 */
package com.valrinor.hsprofile.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.valrinor.hsprofile.UserProfileManager;
import com.valrinor.hsprofile.databinding.LayoutLikeCountShowcaseBinding;
import com.talvario.appinfo.AppGlobals;
import com.talvario.utils.WindowUtils;
import com.taobao.hsresource.R;

public class UserLikeCountShowcase extends AppCompatDialog {
    public int count;
    public String userId;
    public String fullName;
    public LayoutLikeCountShowcaseBinding binding;

    /**
     * Fields are assigned right after construction; they are read only in onCreate, which runs
     * when the dialog is first shown.
     */
    public static UserLikeCountShowcase newInstance(Context context, String userId, String fullName, int count) {
        UserLikeCountShowcase instance = new UserLikeCountShowcase(context);
        instance.userId = userId;
        instance.fullName = fullName;
        instance.count = count;
        return instance;
    }

    public UserLikeCountShowcase(Context context) {
        super(context, com.allemex.businessimpl.R.style.HSBottomShowDialogTheme);
        setUpWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutLikeCountShowcaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivLikeShowcaseClose.setOnClickListener(v -> dismiss());
        binding.tvLikeShowcaseCount.getPaint().setFakeBoldText(true);
        binding.tvLikeShowcaseCount.setText(String.valueOf(count));
        // The current user gets a fixed message, and anyone else gets a message formatted with
        // fullName.
        if (UserProfileManager.getInstance().isMySelf(userId)) {
            binding.tvLikeShowcaseDesc.setText(R.string.profile_main_like_showcase_message);
        } else {
            binding.tvLikeShowcaseDesc.setText(AppGlobals.getApplication().getString(R.string.profile_other_like_showcase_message, this.fullName));
        }
        binding.tvLikeShowcaseDesc.getPaint().setFakeBoldText(true);
    }

    public final void setUpWindow() {
        final Window window = getWindow();
        if (window != null) {
            View decor = window.getDecorView();
            // Clearing the decor padding lets the content span the full width set below.
            decor.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height is 54% of the window height, e.g. 2000px gives 1080px; the cast drops any
            // fraction.
            params.height = (int) (WindowUtils.getWindowSize().y * 0.54f);
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }
}
