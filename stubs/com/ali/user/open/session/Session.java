package com.ali.user.open.session;

/** Stand-in for the member SDK's Session: a signed-in account on one site (loginTime and expireIn in epoch seconds). */
public class Session {
    public String site;
    public String nick;
    public String hid;
    public String sid;
    public String avatarUrl;
    public long loginTime;
    public long expireIn;
}
