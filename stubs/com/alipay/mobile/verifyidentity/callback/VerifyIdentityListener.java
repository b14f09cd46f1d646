package com.alipay.mobile.verifyidentity.callback;

/**
 * Stand-in for the identity-verification SDK's listener of a verification started by token (no
 * callback is called: the SDK is not present).
 */
public abstract class VerifyIdentityListener {
}
