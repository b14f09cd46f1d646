/*
 * Login state callbacks; trust-login success has an empty default, so overriding it is optional.
 */
package com.talvario.designerlogin.interfaces;

public interface ILoginChangeListener {
    void onLoginSuccess();

    default void onTrustLoginSuccess(){
    }

    void onLogout();

}
