/*
 * Plain serializable holder of a user's auth progress: one boolean per finished step, plus the
 * profile bean those steps describe.
 */
package com.talvario.android.userauth.bean;

import java.io.Serializable;

public class UserAuthStatus implements Serializable {
    public boolean userAuthFinished;

    /**
     * 基本信息填写完成
     */
    public boolean basicInfoFinished;

    /**
     * 是否选过角色
     */
    public boolean roleSelectFinished;

    /**
     * 材料确认
     */
    public boolean confirmInfoFinished;

    public UserProInfoBean userProInfoBean;
}
