/*
 * Outcome of ILoginAdapter.fouceVerify: success, or failure with a code.
 */
package com.taobao.android.bifrost.protocal.core;

public interface VerifyListener {

    public void success();

    public void faile(String code);
}
