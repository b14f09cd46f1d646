/*
 * Carries a user's profile as the server returns it: identity and display fields, social counters,
 * styler membership times and subscription state. It is a mutable bean with getters and setters
 * and no logic of its own, and a few fields are public and read directly. Nothing here validates
 * values or links related fields, so keeping them consistent is up to whoever fills the bean.
 */
package com.valrinor.hsprofile.model;

import java.io.Serializable;
import java.util.List;

public class ProfileBean implements Serializable {

    /**
     * 无订阅会员
     */
    public static final int SUBSCRIPTION_STATUS_NO_SUB = 0;
    /**
     * 订阅状态为 生效状态
     */
    public static final int SUBSCRIPTION_STATUS_ACTIVE = 1;
    /**
     * 订阅状态为 取消续费状态
     */
    public static final int SUBSCRIPTION_STATUS_CANCELING = 2;
    /**
     * 订阅状态为 已经失效状态
     */
    public static final int SUBSCRIPTION_STATUS_CANCELED = 3;

    /**
     * Primitive fields that are never set keep the Java defaults 0 or false, so an absent counter
     * cannot be told apart from a real zero.
     */
    private String id;
    //个人基础信息
    private String firstName;
    private String lastName;
    private String valrinorId;
    private String gender;
    private String avatar;
    private String description;
    private boolean isHero;
    private boolean isFollowing;
    //个人业务信息
    private int designCount;
    private int followersCount;
    private int followingCount;
    private int likes;
    /**
     * Boxed and initialised to null so that having no value stays distinct from tab type 0.
     */
    public Integer firstTabType = null;
    private long stylerMemberStartTime;
    private long stylerMemberEndTime;
    /**
     * This flag is separate from the start and end times above, and the class never derives it
     * from them.
     */
    private boolean stylerMemberShip;
    public String shareUrl;

    //是否是会员
    private boolean subscriptionMember;
    //会员状态
    private int subscriptionStatus;
    //有效时长
    private long fixMonthDurationMs;
    /**
     * 订阅时长，整形，按天为单位
     */
    private int fixMonthDurationDay;
    /**
     * purposes and totalScores are public and have no accessors; totalScores is held as a String,
     * not a number.
     */
    public List<String> purposes;
    private int memberType;
    public String totalScores;
    private long created;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returns null when no tab type was set, so callers must not unbox the result without
     * checking.
     */
    public Integer getFirstTabType() {
        return firstTabType;
    }

    public void setFirstTabType(Integer firstTabType) {
        this.firstTabType = firstTabType;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setValrinorId(String valrinorId) {
        this.valrinorId = valrinorId;
    }

    public String getValrinorId() {
        return valrinorId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public boolean isHero() {
        return isHero;
    }

    public void setHero(boolean hero) {
        isHero = hero;
    }

    public int getDesignCount() {
        return designCount;
    }

    public void setDesignCount(int designCount) {
        this.designCount = designCount;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public long getStylerMemberStartTime() {
        return stylerMemberStartTime;
    }

    public void setStylerMemberStartTime(long stylerMemberStartTime) {
        this.stylerMemberStartTime = stylerMemberStartTime;
    }

    public long getStylerMemberEndTime() {
        return stylerMemberEndTime;
    }

    public void setStylerMemberEndTime(long stylerMemberEndTime) {
        this.stylerMemberEndTime = stylerMemberEndTime;
    }

    /**
     * Read on its own; nothing compares it with stylerMemberStartTime or stylerMemberEndTime.
     */
    public boolean isStylerMemberShip() {
        return stylerMemberShip;
    }

    public void setStylerMemberShip(boolean stylerMemberShip) {
        this.stylerMemberShip = stylerMemberShip;
    }

    public boolean isSubscriptionMember() {
        return subscriptionMember;
    }

    /**
     * Stored as given, with no link to subscriptionStatus, so the flag and the status code can
     * disagree.
     */
    public void setSubscriptionMember(boolean subscriptionMember) {
        this.subscriptionMember = subscriptionMember;
    }

    public int getSubscriptionStatus() {
        return subscriptionStatus;
    }

    /**
     * Meant to hold one of the SUBSCRIPTION_STATUS_ constants, but any int is stored unchecked; a
     * status that was never set reads as 0, the same as SUBSCRIPTION_STATUS_NO_SUB.
     */
    public void setSubscriptionStatus(int subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public long getFixMonthDurationMs() {
        return fixMonthDurationMs;
    }

    /**
     * No conversion links this value to fixMonthDurationDay, so setting one leaves the other
     * unchanged.
     */
    public void setFixMonthDurationMs(long fixMonthDurationMs) {
        this.fixMonthDurationMs = fixMonthDurationMs;
    }

    public int getFixMonthDurationDay() {
        return fixMonthDurationDay;
    }

    public void setFixMonthDurationDay(int fixMonthDurationDay) {
        this.fixMonthDurationDay = fixMonthDurationDay;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }
}
