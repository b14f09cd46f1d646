/*
 * Customizes the SDK's account login screen for the "ea" login type. It supplies its own layout
 * and wires an apply link that opens a web page through the Nav router. The bottom menu is
 * replaced with one item that switches to password login in normal mode. Login is blocked until a
 * privacy checkbox is ticked. initViews must run before onClick for the checkbox gate to apply.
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
import com.taobao.android.nav.Nav;

import java.util.ArrayList;
import java.util.List;

public class CustomEALoginFragment extends AliUserLoginFragment {
    private PrivacyCheckBox privacyCheckBox;

    @Override
    protected int getLayoutContent() {
        // Layout for this login type. It holds the optional apply link and the privacy checkbox
        // that initViews looks up.
        return R.layout.aliuser_fragment_ea_user_login;
    }

    @Override
    public void initViews(View view) {
        // Base setup runs first. Both extra lookups below tolerate a null result when the layout
        // lacks the id.
        super.initViews(view);
        View how_to_apply_txt = view.findViewById(R.id.how_to_apply);
        if (how_to_apply_txt != null) {
            how_to_apply_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is null once the fragment is detached, so a click after that is
                    // ignored.
                    if (getActivity() != null) {
                        String url = "https://www.sample-studio.example/topic/b/decoapplication?channel=sample_app";
                        Nav.from(getActivity()).toUri(url);
                    }
                }
            });
        }
        privacyCheckBox = view.findViewById(R.id.pcb_ea_login);
    }


    @Override
    protected void showBottomMenu() {
        // The menu is shown only while the fragment is both active and visible.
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
                    // Passes the forceNormalMode flag and a new LoginParam holding only the
                    // current source, serialized to JSON with fastjson. The param is left out when
                    // there is no presenter or no login param.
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
        // Only the login button is gated. Other clicks go straight to the base handler.
        if (o.getId() == R.id.aliuser_login_login_btn) {
            // A missing checkbox view turns the gate off. An unticked box shows a prompt toast and
            // returns without reaching the base handler.
            if (privacyCheckBox != null && !privacyCheckBox.isChecked()) {
                ToastUtils.showToast(o.getContext(), "请阅读并勾选页面协议");
                return;
            }
        }
        super.onClick(o);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
