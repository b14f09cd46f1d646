/*
 * Customises the library's account login screen for personal users. It uses its own layout and
 * binds a checkbox listing a single agreement, and onClick refuses the login button with a toast
 * while that box is unticked. showBottomMenu, shown only while the fragment is active and visible,
 * offers one item that records a tracking event and switches to password login with
 * forceNormalMode set, carrying over only the login source.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomLoginFragment extends AliUserLoginFragment {
    /**
     * Filled in initViews. While it is null the login button is not gated.
     */
    private PrivacyCheckBox privacyCheckBox;
    @Override
    protected int getLayoutContent() {
        return R.layout.aliuser_fragment_user_login;

    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        // Unguarded lookup, so the layout must contain this checkbox.
        privacyCheckBox = contentView.findViewById(R.id.pcb_personal_login);
        // A single-element list, so only the platform service agreement is offered for acceptance.
        privacyCheckBox.setAgreementList(Collections.singletonList(TalvarioLoginAgreement.getPlatformServiceAgreement()));
    }

    @Override
    public void onClick(View view) {

        // Only the login button is checked. An unticked box produces a toast and the click never
        // reaches the parent, while any other view id is passed straight on.
        if (view.getId() == R.id.aliuser_login_login_btn){
            if (privacyCheckBox != null && !privacyCheckBox.isChecked()){
                ToastUtils.showToast(view.getContext(),"请阅读并勾选页面协议");
                return ;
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
        // Requires both active and visible, and otherwise does nothing.
        if (isActive() && isVisible()) {
            BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
            List<MenuItem> menuItems = new ArrayList<MenuItem>();
            MenuItem menuItem = new MenuItem();
            menuItem.setText(getString(R.string.aliuser_other_account_login));
            menuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItem) {
                @Override
                public void onClickMenuItem(View view, MenuItem menuItem) {
                    UserTrackAdapter.sendControlUT(CustomLoginFragment.this.getPageName(), "Button-ChooseOtherAccountLogin");
                    Intent intent = new Intent();
                    // forceNormalMode is always set. The JSON login parameters are added only when
                    // the presenter has them.
                    intent.putExtra("forceNormalMode", true);
                    if (mUserLoginPresenter != null && mUserLoginPresenter.getLoginParam() != null) {
                        LoginParam loginParam = new LoginParam();
                        // The new LoginParam carries just source, and all other fields keep their
                        // defaults.
                        loginParam.source = mUserLoginPresenter.getLoginParam().source;
                        intent.putExtra("PARAM_LOGIN_PARAM", JSON.toJSONString(loginParam));
                    }
                    mUserLoginActivity.gotoPwdLoginFragment(intent);

                }
            });
            menuItems.add(menuItem);

            bottomMenuFragment.setMenuItems(menuItems);
            bottomMenuFragment.show(getFragmentManager(), getPageName());
        }
    }
}
