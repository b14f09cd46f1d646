/*
 * Customizes the SDK's mobile login screen for the "ea" login type. It uses its own layout, wires
 * the same apply link as the account screen, and offers a bottom menu whose one item reopens
 * mobile login in normal mode. It supplies a custom registration agreement dialog. Both the login
 * and send-code buttons are blocked until the privacy checkbox is ticked.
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
import com.taobao.android.nav.Nav;

import java.util.ArrayList;
import java.util.List;

public class CustomEALoginMobileFragment extends AliUserMobileLoginFragment {
    private PrivacyCheckBox privacyCheckBox;



    @Override
    protected int getLayoutContent() {
        // Layout for the mobile login variant. It holds the apply link and the checkbox with their
        // own ids.
        return R.layout.aliuser_fragment_ea_mobile_login;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        View how_to_apply_txt = view.findViewById(R.id.how_to_apply);
        // The apply link is optional in the layout. Without it, no listener is set.
        if (how_to_apply_txt!=null){
            how_to_apply_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        String url = "https://www.sample-studio.example/topic/b/decoapplication?channel=sample_app";
                        Nav.from(getActivity()).toUri(url);
                    }

                }
            });
        }
        privacyCheckBox = view.findViewById(R.id.pcb_ea_mobile_login);
    }

    @Override
    protected void showBottomMenu() {
        // Only isActive is checked here, unlike the account screens, which also require
        // visibility.
        if (isActive()) {
            final BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
            List<MenuItem> mMenuItems = new ArrayList<MenuItem>();
            MenuItem siginItem = new MenuItem();
            siginItem.setText(getString(R.string.aliuser_other_account_login));
            siginItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, siginItem) {

                @Override
                public void onClickMenuItem(View view, MenuItem menuItem) {
                    UserTrackAdapter.sendControlUT(getPageName(), "Button-ChooseOtherAccountLogin");
                    Intent intent = new Intent();
                    // Same payload as the account screen: the flag plus a LoginParam carrying only
                    // the source as JSON. The destination here is the mobile login fragment.
                    intent.putExtra("forceNormalMode", true);
                    if (mMobileLoginPresenter != null && mMobileLoginPresenter.getLoginParam() != null) {
                        LoginParam param = new LoginParam();
                        param.source = mMobileLoginPresenter.getLoginParam().source;
                        intent.putExtra("PARAM_LOGIN_PARAM", JSON.toJSONString(param));
                    }

                    mUserLoginActivity.gotoMobileLoginFragment(intent);
                }
            });
            mMenuItems.add(siginItem);
            bottomMenuFragment.setMenuItems(mMenuItems);
            bottomMenuFragment.show(getFragmentManager(), getPageName());
        }
    }

    /**
     * return custom registe agreement
     */
    @Override
    protected RegProtocolDialog getRegProtocolDialog(){
        // Returns a new CustomRegProtocalDialog on each call in place of the base dialog.
        RegProtocolDialog dialog = new CustomRegProtocalDialog();

        return dialog;
    }


    @Override
    public void onClick(View o) {
        // Sending the SMS code and logging in both require the checkbox, so no code is sent before
        // the agreement is ticked.
        if (o.getId() == R.id.aliuser_login_login_btn
                || o.getId() == R.id.aliuser_login_send_smscode_btn) {
            // A missing checkbox view turns the gate off rather than blocking the action.
            if (privacyCheckBox != null && !privacyCheckBox.isChecked()) {
               ToastUtils.showToast(o.getContext(),"请阅读并勾选页面协议");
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
