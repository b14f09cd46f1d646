/**
 * Stand-in for the host utilities' ILoginInfoGetter: what the host app hands the ad SDK to learn
 * the last signed-in user.
 */
package com.taobao.utils;

public interface ILoginInfoGetter {
    LoginInfo getLastLoginUserInfo();
}
