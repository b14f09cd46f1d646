/*
 * Customizes the SDK's account login screen for the default login type. It supplies its own layout
 * and replaces the bottom menu with one item that reopens password login in normal mode. The login
 * button is blocked until a privacy checkbox is ticked. It behaves like the ea account screen,
 * except that it has no apply link and its checkbox uses a different view id.
 */
package com.talvario.designerlogin.customfragments;

import android.content.Intent;
import android.view.View;

import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.login.ui.AliUserLoginFragment;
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

public class CustomLoginFragment extends AliUserLoginFragment {

    private PrivacyCheckBox privacyCheckBox;

    @Override
    protected int getLayoutContent() {
        // Layout that contains the checkbox with the personal login id.
        return R.layout.aliuser_fragment_user_login;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Looked up after base setup. It stays null when the layout lacks this id, and then the
        // gate in onClick is off.
        privacyCheckBox = view.findViewById(R.id.pcb_personal_login);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void showBottomMenu() {
        // The menu is shown only when the fragment is active and visible.
        if (isActive() && isVisible()) {
            final BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
            List<com.ali.user.mobile.ui.widget.MenuItem> mMenuItems = new ArrayList<>();
            MenuItem siginItem = new MenuItem();
            siginItem.setText(getString(R.string.aliuser_other_account_login));
            siginItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, siginItem) {
                @Override
                public void onClickMenuItem(View view, MenuItem menuItem) {
                    UserTrackAdapter.sendControlUT(getPageName(), "Button-ChooseOtherAccountLogin");

                    Intent intent = new Intent();
                    // Only the login source of the current parameters is carried over, serialized
                    // to JSON. The param is left out when no presenter or param exists.
                    intent.putExtra("forceNormalMode", true);
                    if (mUserLoginPresenter != null && mUserLoginPresenter.getLoginParam() != null) {
                        LoginParam param = new LoginParam();
                        param.source = mUserLoginPresenter.getLoginParam().source;
                        intent.putExtra("PARAM_LOGIN_PARAM", JSON.toJSONString(param));
                    }
                    mUserLoginActivity.gotoPwdLoginFragment(intent);
                }
            });
            mMenuItems.add(siginItem);
            bottomMenuFragment.setMenuItems(mMenuItems);
            bottomMenuFragment.show(getFragmentManager(), getPageName());
        }

    }

    @Override
    public void onClick(View o) {
        // Only the login button is gated. An unticked box shows a prompt toast and the base
        // handler never sees the click.
        if (o.getId() == R.id.aliuser_login_login_btn) {
            if (privacyCheckBox != null && !privacyCheckBox.isChecked()) {
                ToastUtils.showToast(o.getContext(), "请阅读并勾选页面协议");
                return;
            }
        }
        super.onClick(o);
    }
}
