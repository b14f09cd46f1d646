/*
 * Runs SplashProvider.updateAdInfo for the "updateAdInfo" action and ignores other actions; onCall
 * always returns false, and getName registers it as "splash".
 */
package com.talvario.splash;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.IComponent;
import com.talvario.splash.provider.SplashProvider;

/**
 * cc component for splash
 */
public class SplashComponent implements IComponent {

    @Override
    public boolean onCall(CC cc) {
        if ("updateAdInfo".equals(cc.getActionName())) {
            SplashProvider.updateAdInfo();
        }
        return false;
    }

    @Override
    public String getName() {
        return "splash";
    }
}
