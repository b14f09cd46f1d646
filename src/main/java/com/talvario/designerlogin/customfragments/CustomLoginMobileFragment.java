/*
 * Customizes the mobile-number login screen with its own layout and agreement dialog. It gates the
 * login and send-SMS-code buttons behind a privacy checkbox, and swaps the bottom menu for a
 * single switch-account entry. The checkbox is found in initViews. If onClick runs before that, or
 * the layout lacks the view, the field is null and the check is skipped.
 */
package com.talvario.designerlogin.customfragments;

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
import com.talvario.designerlogin.R;
import com.talvario.designerlogin.widget.PrivacyCheckBox;
import com.talvario.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomLoginMobileFragment extends AliUserMobileLoginFragment {
    /**
     * Looked up in initViews; stays null if the layout has no such view, and then onClick lets
     * every click through.
     */
    private PrivacyCheckBox privacyCheckBox;


    @Override
    public void initViews(View view) {
        super.initViews(view);
        privacyCheckBox = view.findViewById(R.id.pcb_personal_mobile_login);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void showBottomMenu() {
        // Nothing is shown while isActive reports false.
        if(!isActive()) {
            return;
        }
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        final List<MenuItem> menuList = new ArrayList<>();
        MenuItem item1 = new MenuItem();
        item1.setText(getString(R.string.aliuser_other_account_login));
        item1.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, item1) {
            @Override
            public void onClickMenuItem(View v, MenuItem item) {
                UserTrackAdapter.sendControlUT(getPageName(), "Button-ChooseOtherAccountLogin");
                Intent intent = new Intent();
                // Sets forceNormalMode so the next mobile login fragment gets it in its intent.
                intent.putExtra("forceNormalMode", true);
                if(mMobileLoginPresenter != null && mMobileLoginPresenter.getLoginParam() != null) {
                    // Only the source of the current login parameters is carried over, in a fresh
                    // LoginParam serialized to JSON. If the presenter or its parameters are null,
                    // the extra is left out.
                    LoginParam loginParam = new LoginParam();
                    loginParam.source = mMobileLoginPresenter.getLoginParam().source;
                    intent.putExtra("PARAM_LOGIN_PARAM", JSON.toJSONString(loginParam));
                }
                mUserLoginActivity.gotoMobileLoginFragment(intent);
            }
        });
        menuList.add(item1);
        bottomMenuFragment.setMenuItems(menuList);
        // The page name doubles as the fragment tag.
        bottomMenuFragment.show(getFragmentManager(), getPageName());
    }

    @Override
    protected RegProtocolDialog getRegProtocolDialog() {
        return new CustomRegProtocalDialog();
    }

    @Override
    protected int getLayoutContent() {
        return R.layout.aliuser_fragment_mobile_login;
    }

    @Override
    public void onClick(View v) {
        // Only the login and send-SMS-code buttons are gated; any other view goes straight to the
        // parent handler.
        if (v.getId() == R.id.aliuser_login_login_btn
                || v.getId() == R.id.aliuser_login_send_smscode_btn) {
            if (privacyCheckBox != null && !privacyCheckBox.isChecked()) {
                // Shows a toast asking the user to read and tick the agreement. It returns without
                // calling the parent, so no login starts and no code is sent.
                ToastUtils.showToast(v.getContext(), "请阅读并勾选页面协议");
                return;
            }
        }
        super.onClick(v);
    }
}
