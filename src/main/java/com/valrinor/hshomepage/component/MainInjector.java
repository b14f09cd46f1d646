/*
 * Registers every class-to-object entry of the injected map with ApiCenter.put while the
 * dependency injector constructs this object.
 */
package com.valrinor.hshomepage.component;

import com.talvario.android.common.ApiCenter;

import java.util.Map;

import javax.inject.Inject;

public class MainInjector {

    @Inject
    public MainInjector(Map<Class<?>, Object> apiList) {
        for (Map.Entry<Class<?>, Object> entry : apiList.entrySet()) {
            ApiCenter.put(entry.getKey(), entry.getValue());
        }
    }
}
