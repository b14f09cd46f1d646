/** Stand-in for the adapter SDK's AliTaobaoLoginCallback: told the outcome of a sign-in (0 signed in, 1 failed, 2 signed out). */
package com.ali.adapt.api.login;

public interface AliTaobaoLoginCallback {
    void onLoginResult(int result);
}
