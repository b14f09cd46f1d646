/*
 * Callback told of the three outcomes of a login attempt.
 */
package com.taobao.homeai.beans;

public interface IHomeLoginListener {
    public void loginSuccess();

    public void loginFaile();

    public void loginCancel();
}
