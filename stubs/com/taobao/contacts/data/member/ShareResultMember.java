/** Stand-in for the contacts SDK's ShareResultMember: one recipient in a share's answer (user id, nick, name, phone and its type). */
package com.taobao.contacts.data.member;

public class ShareResultMember {
    private String userId;
    private String userNick;
    private String name;
    private String phone;
    private String type;

    public String getUserId() { return userId; }

    public String getUserNick() { return userNick; }

    public String getName() { return name; }

    public String getPhone() { return phone; }

    public String getType() { return type; }
}
