/*
 * Contract through which a module adds its URL-pattern-to-Fragment entries to the router's shared
 * rule map.
 */
package com.taobao.router.core;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * 各模块通过实现该接口添加自己的路由规则
 */
public interface IRouterRulesCreator {
    void initRule(Map<String, Class<? extends Fragment>> rules);
}
