/*
 * Panel showing an avatar, nickname and role label, filled from either of two user-info types.
 * Tapping the info area starts user authentication through DesignerUserAuthManager. Construction
 * inflates the layout, caches its views and then attaches it, so the refresh methods can be called
 * any time after construction.
 */
package com.talvario.designermine.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.android.userauth.bean.UserProInfoBean;
import com.talvario.designermine.R;
import com.talvario.designermine.bean.ExhibitionUserInfo;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class NewUsersWelfareMask extends FrameLayout {

    private View mRoot = null;
    private TUrlImageView mAvatar = null;
    private TextView mNickName = null;

    private TextView mRole = null;

    public NewUsersWelfareMask(@NonNull Context context) {
        this(context, null);
    }

    public NewUsersWelfareMask(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewUsersWelfareMask(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent, so the layout root's own layout attributes are not applied,
        // and addView below gives it FrameLayout default parameters.
        mRoot = LayoutInflater.from(context).inflate(R.layout.layout_userinfo_panel, null);
        initViews(mRoot);
        addView(mRoot);
    }

    private void initViews(View root) {
        mAvatar = root.findViewById(R.id.user_avatar);
        mNickName = root.findViewById(R.id.nickname);
        mRole = root.findViewById(R.id.tv_role);
        View mUserinfoArea = root.findViewById(R.id.userinfo_area);
        mUserinfoArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DesignerUserAuthManager.doUserAuth();
            }
        });
    }

    /**
     * Always hides the role label. Info must be non-null, and the views are used without the null
     * guards of the overload below.
     */
    public void refresh(ExhibitionUserInfo info) {
        mAvatar.setImageUrl(info.getAvatar());
        mNickName.setText(info.getNick());
        mRole.setVisibility(GONE);
    }

    public void refresh(UserProInfoBean info) {
        if (mAvatar != null) {
            mAvatar.setImageUrl(info.avatarUrl);
        }
        if (mNickName != null) {
            mNickName.setText(info.nickName);
        }
        if (mRole != null) {
            String role = info.getRoleName();
            // TextUtils.isEmpty treats null and an empty string alike, so a missing role hides the
            // label. VISIBLE is set again because an earlier refresh may have hidden it.
            if (TextUtils.isEmpty(role)) {
                mRole.setVisibility(GONE);
            } else {
                mRole.setVisibility(VISIBLE);
                mRole.setText(role);
            }
        }
    }

}
