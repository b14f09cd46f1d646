package com.talvario.android.userauth.interfaces;

/**
 * A failed query also reports false, with an empty url.
 */
public interface IUserMamaAuthResultCallback {
    /**
     * 返回阿里妈妈注册状态的检查结果
     * @param passed true-已注册，false-未注册或查询失败
     * @param url 未注册时的注册地址，其他情况为空字符串
     */
    void onMamaAuthResult(boolean passed, String url);
}
