/*
 * Customises the library's mobile-number login screen for an application-entry layout. It uses its
 * own layout and protocol dialog, adds a link that hands a fixed application-page address to Nav,
 * and gates both the login and send-SMS-code buttons behind a two-agreement checkbox bound in
 * initViews. The bottom menu offers one item that records a tracking event and returns to mobile
 * login with forceNormalMode set, copying only the current login source. Until initViews runs the
 * checkbox is null and no click is blocked.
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
import com.taobao.android.nav.Nav;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomEALoginMobileFragment extends AliUserMobileLoginFragment {
    /**
     * Bound in initViews and null before then, in which case onClick lets every click through.
     */
    private PrivacyCheckBox privacyCheckBox;

    protected int getLayoutContent() {
        return R.layout.aliuser_fragment_ea_mobile_login;
    }

    @Override
    protected RegProtocolDialog getRegProtocolDialog(){

        // Returns a new instance on each call, so the parent always receives a fresh custom
        // dialog.
        return new CustomRegProtocalDialog();
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        // The link view is optional, but the checkbox lookup below is not guarded and must find
        // its view.
        View howToApply = contentView.findViewById(R.id.how_to_apply);
        if (howToApply != null){
            howToApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored once the fragment has no activity.
                    if (getActivity() != null) {
                        Nav.f(getActivity()).A("https://www.designer-site.example/topic/b/decoapplication?channel=designer_app");
                    }
                }
            });
        }

        privacyCheckBox = contentView.findViewById(R.id.pcb_ea_mobile_login);
        // The platform service agreement is listed first and the privacy policy second.
        privacyCheckBox.setAgreementList(Arrays.asList(TalvarioLoginAgreement.getPlatformServiceAgreement(),TalvarioLoginAgreement.getPrivacyPolicy()));
    }

    @Override
    public void onClick(View view) {
        // Both buttons are gated, so no SMS code request reaches the parent while the box is
        // unticked. For example, tapping send-code unticked shows the toast and returns. Other ids
        // pass straight through.
        if (view.getId() == R.id.aliuser_login_login_btn || view.getId() == R.id.aliuser_login_send_smscode_btn ){
            if (privacyCheckBox != null && !privacyCheckBox.isChecked()){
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
        // Only isActive is checked here, so the menu can be shown while the fragment is not
        // visible.
        if (isActive()){
            BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
            List<MenuItem> menuItems = new ArrayList<MenuItem>();
            MenuItem menuItem = new MenuItem();
            menuItem.setText(getString(R.string.aliuser_other_account_login));
            menuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItem) {
                @Override
                public void onClickMenuItem(View view, MenuItem menuItem) {
                    UserTrackAdapter.sendControlUT(CustomEALoginMobileFragment.this.getPageName(), "Button-ChooseOtherAccountLogin");
                    Intent intent = new Intent();
                    // forceNormalMode is always sent. The login parameters are attached only when
                    // the presenter and its parameters are non-null.
                    intent.putExtra("forceNormalMode", true);
                    if (mMobileLoginPresenter != null && mMobileLoginPresenter.getLoginParam() != null) {
                        LoginParam loginParam = new LoginParam();
                        // Only source is copied into the new LoginParam, and the rest of its
                        // fields stay at their defaults in the JSON.
                        loginParam .source = mMobileLoginPresenter.getLoginParam().source;
                        intent.putExtra("PARAM_LOGIN_PARAM", JSON.toJSONString(loginParam));
                    }
                    // Switches to the mobile login fragment, not to password login.
                    mUserLoginActivity.gotoMobileLoginFragment(intent);
                }
            });
            menuItems.add(menuItem);
            bottomMenuFragment.setMenuItems(menuItems);
            bottomMenuFragment.show(getFragmentManager(), getPageName());
        }
    }
}
