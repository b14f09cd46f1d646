/*
 * Customises the library's account login screen for an application-entry layout. It swaps in its
 * own layout, adds a link that hands a fixed application-page address to Nav, and blocks the login
 * button until a checkbox listing two agreements is ticked. The checkbox field is filled in
 * initViews, so the gate in onClick only works after that has run, and a null checkbox lets every
 * click through. showBottomMenu offers a single item that records a tracking event and switches to
 * password login, carrying over only the source of the current login parameters.
 */
package com.talvario.android.designerbusiness.login.customfragments;

import android.content.Intent;
import android.view.View;

import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.login.ui.AliUserLoginFragment;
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

public class CustomEALoginFragment extends AliUserLoginFragment {
    /**
     * Bound in initViews and null before then, in which case onClick performs no check.
     */
    private PrivacyCheckBox privacyCheckBox;
    @Override
    protected int getLayoutContent() {
        return R.layout.aliuser_fragment_ea_user_login;
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);

        // The link view may be absent from the layout and is skipped if so. The checkbox lookup
        // below has no such guard, so that view must exist.
        View howToApply = contentView.findViewById(R.id.how_to_apply);
        if (howToApply != null){
            howToApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click after the fragment has left its activity does nothing.
                    if (getActivity() != null) {
                        Nav.f(getActivity()).A("https://www.designer-site.example/topic/b/decoapplication?channel=designer_app");
                    }
                }
            });
        }

        privacyCheckBox = contentView.findViewById(R.id.pcb_ea_login);
        // Two agreements are listed, the platform service agreement first and then the privacy
        // policy.
        privacyCheckBox.setAgreementList(Arrays.asList(TalvarioLoginAgreement.getPlatformServiceAgreement(),TalvarioLoginAgreement.getPrivacyPolicy()));
    }

    @Override
    public void onClick(View view) {
        // Only the login button is gated, and every other view id goes straight to the parent
        // handler. For example, tapping login with the box unticked shows a toast and returns, so
        // the parent never sees that click.
        if (view.getId() == R.id.aliuser_login_login_btn){
            if (privacyCheckBox != null && !privacyCheckBox.isChecked() ){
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
        // The menu appears only while the fragment is both active and visible. Otherwise the call
        // does nothing.
        if (isActive() && isVisible()) {
            BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
            List<MenuItem> menuItems = new ArrayList<MenuItem>();
            MenuItem menuItem = new MenuItem();
            menuItem.setText(getString(R.string.aliuser_other_account_login));
            menuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItem) {
                @Override
                public void onClickMenuItem(View view, MenuItem menuItem) {
                    UserTrackAdapter.sendControlUT(CustomEALoginFragment.this.getPageName(), "Button-ChooseOtherAccountLogin");
                    Intent intent = new Intent();
                    // forceNormalMode is always set. The serialized login parameters are added
                    // only when the presenter holds some.
                    intent.putExtra("forceNormalMode", true);
                    if (mUserLoginPresenter != null && mUserLoginPresenter.getLoginParam() != null) {
                        // A fresh LoginParam receives only source, so every other field in the
                        // JSON keeps its default value.
                        LoginParam loginParam = new LoginParam();
                        loginParam.source = mUserLoginPresenter.getLoginParam().source;
                        intent.putExtra("PARAM_LOGIN_PARAM", JSON.toJSONString(loginParam));
                    }
                    mUserLoginActivity.gotoPwdLoginFragment(intent);

                }
            });
            menuItems.add(menuItem);

            bottomMenuFragment.setMenuItems(menuItems);
            // Tagged with the page name through the fragment manager.
            bottomMenuFragment.show(getFragmentManager(), getPageName());
        }
    }
}
