package com.talvario.designermine;

/**
 * The signed-in user's nickname and avatar as last fetched or edited, kept for the whole process.
 * Both are null until set.
 */
public class Userinfo {

    private String nickName;
    private String avatar;

    private Userinfo() {
    }

    private static class Holder {
        static final Userinfo INSTANCE = new Userinfo();
    }

    public static Userinfo getInstance() {
        return Holder.INSTANCE;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
