package com.talvario.designermine.bean;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * The profile shown to a user who is not yet authorised as a designer: avatar, nick, badge and
 * role type ("designer", "org", "seller", "daren"). Any field the server leaves out stays null.
 */
public class ExhibitionUserInfo implements IMTOPDataObject, Serializable {
    public String avatar;
    public String nick;
    public String badge;
    public String roleType;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }
}
