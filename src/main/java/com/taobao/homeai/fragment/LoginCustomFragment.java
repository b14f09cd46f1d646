/*
 * Extends the user library's login fragment so that the registration view is hidden each time the
 * page resumes. It also replaces the bottom menu with one item that switches to password login in
 * normal mode.
 */
package com.taobao.homeai.fragment;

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

import java.util.ArrayList;
import java.util.List;

public class LoginCustomFragment extends AliUserLoginFragment {

    @Override
    public void onResume() {
        super.onResume();
        // Done on every resume, not only once, so the view is hidden again whenever the page comes
        // back; it is null-checked because the view may not exist.
        if (mRegTV != null) {
            mRegTV.setVisibility(View.GONE);
        }
    }

    /**
     * The menu is shown only while the fragment is active and visible. Its item sends an intent
     * with forceNormalMode true and, when the presenter holds a login param, a new LoginParam as
     * JSON under PARAM_LOGIN_PARAM. That new param copies only the source field, so the other
     * fields are not carried over.
     */
    @Override
    protected void showBottomMenu() {
        if (isActive() && isVisible()) {
            BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
            List<MenuItem> menuItemList = new ArrayList<MenuItem>();
            MenuItem loginMenuItem = new MenuItem();
            loginMenuItem.setText(getString(R.string.aliuser_other_account_login));
            loginMenuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, loginMenuItem) {
                @Override
                public void onClickMenuItem(View v, MenuItem menuItem) {
                    UserTrackAdapter.sendControlUT(LoginCustomFragment.this.getPageName(), "Button-ChooseOtherAccountLogin");
                    Intent intent = new Intent();
                    intent.putExtra("forceNormalMode", true);
                    if (mUserLoginPresenter != null && mUserLoginPresenter.getLoginParam() != null) {
                        LoginParam loginParam = new LoginParam();
                        loginParam.source = mUserLoginPresenter.getLoginParam().source;
                        intent.putExtra("PARAM_LOGIN_PARAM", JSON.toJSONString(loginParam));
                    }
                    mUserLoginActivity.gotoPwdLoginFragment(intent);
                }
            });
            menuItemList.add(loginMenuItem);
            bottomMenuFragment.setMenuItems(menuItemList);
            bottomMenuFragment.show(getFragmentManager(), getPageName());
        }
    }
}
