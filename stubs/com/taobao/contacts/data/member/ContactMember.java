/**
 * Stand-in for the contacts SDK's ContactMember: one row of the contacts list, a contact (name, phone, the account's
 * friend name and picture where known) or a letter row heading the contacts under that letter. The id is the row's
 * index in the list; the recent and contact ids link a recent-contacts row and its contacts row (-1: none).
 */
package com.taobao.contacts.data.member;

public class ContactMember {
    private int id;
    private String name;
    private String phone;
    private String taoFriendName;
    private String userLogo;
    private boolean isAlpha;
    private boolean isSelected;
    private int recentId = -1;
    private int contactId = -1;

    public ContactMember(String name, String phone, boolean isAlpha) {
        this.name = name;
        this.phone = phone;
        this.isAlpha = isAlpha;
    }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getName() { return name; }

    public String getPhone() { return phone; }

    public String getTaoFriendName() { return taoFriendName; }

    public String getUserLogo() { return userLogo; }

    public boolean getIsAlpha() { return isAlpha; }

    public boolean getIsSelected() { return isSelected; }

    public void setIsSelected(boolean selected) { this.isSelected = selected; }

    public int getRecentId() { return recentId; }

    public int getContactId() { return contactId; }
}
