/*
 * Shows the signed-in user's avatar, nickname, role label and group label, and routes taps on the
 * header through login and authorization. A tap starts a login-then-trust flow when trust login is
 * off. It runs user authorization when trust is on but authorization has not finished, and
 * otherwise opens the basic profile hub page. Two refresh overloads fill the views: one from an
 * ExhibitionUserInfo, which hides the role label, and one from a UserProInfoBean, which also sets
 * the role and the first group's owner name.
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
import com.talvario.android.userauth.util.UserAuthURLUtil;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.interfaces.LoginCallbackNotifier;
import com.talvario.designerlogin.utils.SchemeUtil;
import com.talvario.designermine.R;
import com.talvario.designermine.bean.ExhibitionUserInfo;
import com.taobao.android.nav.Nav;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.List;

public class UserInfoPanel extends FrameLayout {
    private View mRoot = null;
    private TUrlImageView mAvatar = null;
    private TextView mNickName = null;
    private TextView mRole = null;
    private TextView mRoleGroup = null;

    public UserInfoPanel(@NonNull Context context) {
        this(context, null);
    }

    public UserInfoPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mRoot = LayoutInflater.from(context).inflate(R.layout.layout_userinfo_panel, null);
        initViews(mRoot);
        addView(mRoot);
    }

    private void initViews(View root) {
        mAvatar = root.findViewById(R.id.user_avatar);
        mNickName = root.findViewById(R.id.nickname);
        mRole = root.findViewById(R.id.tv_role);
        mRoleGroup = root.findViewById(R.id.tv_role_group);
        root.findViewById(R.id.userinfo_area).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean trustLoginEnabled = DesignerLogin.getInstance().isTrustLoginEnabled();
                if(!trustLoginEnabled){
                    // Most events are forwarded to LoginCallbackNotifier with this callback as the
                    // source. Trust-login success instead goes straight to doUserAuth, so
                    // authorization follows login without a second tap.
                    DesignerLogin.getInstance().loginThenTrust(new ILoginCallback() {
                        @Override
                        public void onLoginCancel() {
                            LoginCallbackNotifier.notifyLoginCancel(this);
                        }

                        @Override
                        public void onLoginSuccess() {
                            LoginCallbackNotifier.notifyLoginSuccess(this);
                        }

                        @Override
                        public void onLoginFailed() {
                          LoginCallbackNotifier.notifyLoginFailed(this);
                        }

                        @Override
                        public void onLogout() {
                         LoginCallbackNotifier.notifyLogout(this);
                        }

                        @Override
                        public void onTrustLoginFailed(String errorCode, int errorLevel, String errorMsg) {
                          LoginCallbackNotifier.notifyTrustLoginFailed(this, errorCode,errorLevel,errorMsg);
                        }

                        @Override
                        public void onTrustLoginSuccess() {
                            DesignerUserAuthManager.doUserAuth();
                        }

                        @Override
                        public void onRegisterSuccess() {
                         LoginCallbackNotifier.notifyRegisterSuccess(this);
                        }
                    });
                }else {
                    boolean userAuthFinished = DesignerUserAuthManager.isUserAuthFinished();
                    if(!userAuthFinished){
                        DesignerUserAuthManager.doUserAuth();
                    }else{
                        // Reached only when trust login is enabled and user authorization has
                        // finished.
                        Nav.f(getContext()).A(SchemeUtil.appendTaoLoginTag(UserAuthURLUtil.getHubUrl("basicProfile")));
                    }
                }
            }
        });
    }

    /**
     * Lighter refresh: it always hides the role label and leaves mRoleGroup untouched. Unlike the
     * other overload, it does not null-check the views.
     */
    public void refresh(ExhibitionUserInfo data) {
        mAvatar.setImageUrl(data.getAvatar());
        mNickName.setText(data.getNick());
        mRole.setVisibility(View.GONE);
    }

    /**
     * Each view is null-checked before use, and the role label shows only for a non-empty role
     * name.
     */
    public void refresh(UserProInfoBean data) {
        if (mAvatar != null) {
            mAvatar.setImageUrl(data.avatarUrl);
        }
        if (mNickName != null) {
            mNickName.setText(data.nickName);
        }
        if (mRole != null) {
            String roleName = data.getRoleName();
            if (TextUtils.isEmpty(roleName)) {
                mRole.setVisibility(View.GONE);
            } else {
                mRole.setVisibility(View.VISIBLE);
                mRole.setText(roleName);
            }
        }
        if (mRoleGroup != null) {
            UserProInfoBean.GroupInfo groupInfo = data.groupGetResult;
            List<UserProInfoBean.GroupOwner> list = null;
            if (groupInfo != null) {
                list = groupInfo.groupList;
            }
            // Only the first entry of groupList is used, so a list of two groups shows the first
            // owner's name. An empty list, a null first entry or an empty owner name hides the
            // label.
            if (list != null && !list.isEmpty()) {
                UserProInfoBean.GroupOwner groupOwner = data.groupGetResult.groupList.get(0);
                if (groupOwner != null && !TextUtils.isEmpty(groupOwner.name)) {
                    mRoleGroup.setVisibility(View.VISIBLE);
                    mRoleGroup.setText(String.format("我的组织：%s", groupOwner.name));
                } else {
                    mRoleGroup.setVisibility(View.GONE);
                }
            } else {
                mRoleGroup.setVisibility(View.GONE);
            }
        }
    }
}
