package com.taobao.homeai.fragment;

import androidx.fragment.app.Fragment;

import com.taobao.router.annotation.RouterRule;
import com.taobao.router.core.IRouterRulesCreator;

import java.util.Map;

/**
 * The sign-in pages' route rules for FragmentRouter: the login page, the new-user welcome page it
 * moves on to, and the invitation-code check, each under the routes its own RouterRule names.
 */
public class LoginRouterRules implements IRouterRulesCreator {
    private static final Class<?>[] PAGES = {CustomSsoFragment.class, LoginWelcomeFragment.class, VerifyInvitationFragment.class};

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
