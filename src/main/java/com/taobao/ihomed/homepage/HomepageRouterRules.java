package com.taobao.ihomed.homepage;

import androidx.fragment.app.Fragment;

import com.taobao.ihomed.homepage.mainFragment.fragment.DiscoverFragment;
import com.taobao.ihomed.homepage.mainFragment.fragment.HomeFragment;
import com.taobao.router.annotation.RouterRule;
import com.taobao.router.core.IRouterRulesCreator;
import com.valrinor.hsmessage.view.MessagePageFragment;

import java.util.Map;

/**
 * The home module's route rules for FragmentRouter: each page of the module is reached by the
 * routes its own RouterRule names (home and discovery tabs, and the message page).
 */
public class HomepageRouterRules implements IRouterRulesCreator {
    private static final Class<?>[] PAGES = {HomeFragment.class, DiscoverFragment.class, MessagePageFragment.class};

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
