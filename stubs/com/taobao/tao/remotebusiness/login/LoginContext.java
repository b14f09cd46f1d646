/** Stand-in for the MTOP gateway SDK's LoginContext: the signed-in session (sid, user id, nick) that a login implementation reports; a/b/c are the same three under their short names. */
package com.taobao.tao.remotebusiness.login;

public class LoginContext {

    public String sid;
    public String userId;
    public String nickname;

    /** sid */
    public String a;
    /** user id */
    public String b;
    /** nick */
    public String c;

    public String getSid() {
        return sid != null ? sid : a;
    }

    public String getUserId() {
        return userId != null ? userId : b;
    }

    public String getNickname() {
        return nickname != null ? nickname : c;
    }
}
