/**
 * Stand-in for the host utilities' LoginInfo: the last signed-in user (id and nick) that a
 * login-info getter reports.
 */
package com.taobao.utils;

public class LoginInfo {
    public String userId;
    public String nickname;
}
