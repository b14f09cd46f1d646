package com.talvario.android.userauth.interfaces;

/**
 * Yes/no result of an auth check; it has no separate error path.
 */
public interface IUserAuthResultCallBack {
    /**
     * 返回认证的检查结果
     * @param passed true-认证通过，false-未认证
     */
    void onResult(boolean passed);
}
