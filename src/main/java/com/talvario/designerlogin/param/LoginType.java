/*
 * Serializable pair of a category and a type string naming how the user logs in. Factories build
 * the four SNS types and Ali member types with a caller-chosen type. DLoginContext persists it as
 * JSON and matches its type against account parameters.
 */
package com.talvario.designerlogin.param;

import java.io.Serializable;

public class LoginType implements Serializable {

    public static LoginType alipay() {
        return new LoginType()
                .setCategory(Category.SNS)
                .setType("alipay");
    }

    public static LoginType qq() {
        return new LoginType()
                .setCategory(Category.SNS)
                .setType("qq");
    }

    public static LoginType taobao() {
        return new LoginType()
                .setCategory(Category.SNS)
                .setType("taobao");
    }

    public static LoginType weixin() {
        return new LoginType()
                .setCategory(Category.SNS)
                .setType("weixin");
    }

    public static LoginType aliMember(String type) {
        return new LoginType()
                .setCategory(Category.AliMember)
                .setType(type);
    }

    /**
     * SNS is set only by the four platform factories. AliMember is set by aliMember, including
     * DLoginContext's fallback when nothing is stored.
     */
    public enum Category {
        SNS,
        AliMember
    }

    // Fields
    private Category category;
    private String type;

    // Getters & Setters

    public Category getCategory() {
        return category;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters return this so the factories can chain them. The getter and setter pairs also let
     * fastjson round-trip the object.
     */
    public LoginType setCategory(Category category) {
        this.category = category;
        return this;
    }

    public LoginType setType(String type) {
        this.type = type;
        return this;
    }
}
