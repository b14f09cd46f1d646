package com.taobao.homeai.fragment;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.allemex.businessimpl.common.HSNav;
import com.talvario.appinfo.AppGlobals;
import com.taobao.android.nav.Nav;
import com.taobao.router.annotation.RouterRule;
import com.taobao.router.core.IRouterRulesCreator;

import java.util.Map;

import kotlin.Unit;

/**
 * The sign-in pages' route rules for FragmentRouter: the login page, the new-user welcome page it
 * moves on to, and the invitation-code check, each under the routes its own RouterRule names.
 */
public class LoginRouterRules implements IRouterRulesCreator {
    private static final Class<?>[] PAGES = {CustomSsoFragment.class, LoginWelcomeFragment.class, VerifyInvitationFragment.class};

    /** The app's route table sends the login link to the fragment routes' host, with the link (and its query) as its target. */
    public static void registerNav() {
        HSNav.registerNav("/login", params -> {
            Uri.Builder target = Uri.parse("ihome://m.ihome.com/login").buildUpon();
            params.forEach(target::appendQueryParameter);
            Bundle extras = new Bundle();
            extras.putString("target", target.toString());
            Nav.from(AppGlobals.getApplication()).withExtras(extras).toUri("ihome://m.ihome.com/container");
            return Unit.INSTANCE;
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initRule(Map<String, Class<? extends Fragment>> rules) {
        for (Class<?> page : PAGES) {
            RouterRule rule = page.getAnnotation(RouterRule.class);
            if (rule != null) {
                for (String route : rule.value()) {
                    rules.put(route, (Class<? extends Fragment>) page);
                }
            }
        }
    }
}
