/*
 * Supplies the BaseDLoginActivity subclass that the login module uses.
 */
package com.talvario.designerlogin.interfaces;

import com.talvario.designerlogin.activities.BaseDLoginActivity;

public interface ILoginAdapter {

    Class<? extends BaseDLoginActivity> getActivityClass();
}
