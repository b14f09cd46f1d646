/*
 * Customises the library's mobile-number login screen for personal users. It supplies its own
 * layout and protocol dialog, and binds a checkbox listing only the platform service agreement.
 * onClick blocks both the login and send-SMS-code buttons with a toast until that box is ticked.
 * showBottomMenu, shown whenever the fragment is active, offers one item that records a tracking
 * event and reopens mobile login with forceNormalMode set and only the login source carried over.
 */
package com.talvario.android.designerbusiness.login.customfragments;

import android.content.Intent;
import android.view.View;

import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.login.ui.AliUserMobileLoginFragment;
import com.ali.user.mobile.login.ui.RegProtocolDialog;
import com.ali.user.mobile.model.LoginParam;
import com.ali.user.mobile.ui.widget.BottomMenuFragment;
import com.ali.user.mobile.ui.widget.MenuItem;
import com.ali.user.mobile.ui.widget.MenuItemOnClickListener;
import com.alibaba.fastjson.JSON;
import com.taobao.ihomed.R;
import com.talvario.android.designerbusiness.login.utils.TalvarioLoginAgreement;
import com.talvario.designerlogin.widget.PrivacyCheckBox;
import com.talvario.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomLoginMobileFragment extends AliUserMobileLoginFragment {
    /**
     * Set in initViews. A null value means onClick blocks nothing.
     */
    private PrivacyCheckBox privacyCheckBox;

    protected int getLayoutContent() {
        return R.layout.aliuser_fragment_mobile_login;
    }

    @Override
    protected RegProtocolDialog getRegProtocolDialog() {
        // A fresh custom dialog is created for each request.
        return new CustomRegProtocalDialog();
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        // Not null-checked, so the layout must provide this checkbox.
        privacyCheckBox  = (PrivacyCheckBox) contentView.findViewById(R.id.pcb_personal_mobile_login);
        // Only one agreement appears in the checkbox.
        privacyCheckBox.setAgreementList(Collections.singletonList(TalvarioLoginAgreement.getPlatformServiceAgreement()));
    }

    @Override
    public void onClick(View view) {
        // Gates both the login and send-code buttons. For example, send-code with an unticked box
        // shows the toast and returns, so no code request starts. Other ids go to the parent.
        if (view.getId()==R.id.aliuser_login_login_btn ||view.getId()==R.id.aliuser_login_send_smscode_btn ){

            if (privacyCheckBox !=null && !privacyCheckBox.isChecked()){
                ToastUtils.showToast(view.getContext(),"请阅读并勾选页面协议");

                return;
            }

        }
        super.onClick(view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void showBottomMenu() {
        // Visibility is not checked, only isActive.
        if (isActive()) {
            BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
            List<MenuItem> menuItems = new ArrayList<MenuItem>();
            MenuItem menuItem = new MenuItem();
            menuItem.setText(getString(R.string.aliuser_other_account_login));
            menuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItem) {
                @Override
                public void onClickMenuItem(View view, MenuItem menuItem) {
                    UserTrackAdapter.sendControlUT(CustomLoginMobileFragment.this.getPageName(), "Button-ChooseOtherAccountLogin");
                    Intent intent = new Intent();
                    // forceNormalMode is always sent. The serialized parameters are attached only
                    // when the presenter holds them.
                    intent.putExtra("forceNormalMode", true);
                    if (mMobileLoginPresenter != null && mMobileLoginPresenter.getLoginParam() != null) {
                        LoginParam loginParam = new LoginParam();
                        // Just source is copied, and the other LoginParam fields stay at their
                        // defaults.
                        loginParam.source = mMobileLoginPresenter.getLoginParam().source;
                        intent.putExtra("PARAM_LOGIN_PARAM", JSON.toJSONString(loginParam));
                    }
                    // Returns to mobile login rather than password login.
                    mUserLoginActivity.gotoMobileLoginFragment(intent);
                }
            });
            menuItems.add(menuItem);
            bottomMenuFragment.setMenuItems(menuItems);
            bottomMenuFragment.show(getFragmentManager(), getPageName());
        }
    }
}
