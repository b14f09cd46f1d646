/*
 * Service that supplies the most recent logged-in user's information.
 */
package com.taobao.alimama.services;

public interface ILoginInfoService extends IBaseService {
    LoginInfo getLastLoginUserInfo();
}
