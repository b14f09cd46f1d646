/*
 * Serializable user profile record holding names, ids, avatar and description, social counters,
 * follow state, membership window and subscription state. Each private field has one getter and
 * one setter, and the purposes list is public. No method derives or checks a value; each accessor
 * reads or writes exactly one field. Fields never set keep Java defaults: null, 0 or false.
 */
package com.talvario.valrinor.beans;

import java.io.Serializable;
import java.util.List;

public class HSProfileBean implements Serializable {
    /**
     * These codes are meant for subscriptionStatus. setSubscriptionStatus stores any int
     * unchecked, and an unset status is 0, which reads as SUBSCRIPTION_STATUS_NO_SUB.
     */
    public static final int SUBSCRIPTION_STATUS_NO_SUB = 0; //从未订阅（不是订阅专业版）
    public static final int SUBSCRIPTION_STATUS_ACTIVE = 1;
    public static final int SUBSCRIPTION_STATUS_CANCELING = 2; //取消当期订阅
    public static final int SUBSCRIPTION_STATUS_CANCELED = 3; //取消所有订阅
    private String id;
    private String firstName;
    private String lastName;
    private String valrinorId;
    private String gender;
    private boolean isHero;
    private String avatar;
    private String description;
    /**
     * Counters are plain ints that the class never increments, so a change in designs, followers,
     * following or likes takes effect only through the matching setter.
     */
    private int designCount;
    private int followersCount;
    private int followingCount;
    private int likes;
    private boolean isFollowing;
    /**
     * Start and end are stored as raw longs; nothing here converts their unit or compares them.
     */
    private long stylerMemberStartTime;
    private long stylerMemberEndTime;
    private boolean stylerMemberShip;
    private boolean subscriptionMember;
    private int subscriptionStatus;
    /**
     * fixMonthDurationMs and fixMonthDurationDay are separate fields with no conversion between
     * them, so setting one leaves the other unchanged.
     */
    private long fixMonthDurationMs;
    private int fixMonthDurationDay;
    /**
     * Public and without accessors, unlike the other fields. Java serialization of the bean
     * succeeds only if the list object assigned here is itself serializable.
     */
    public List<String> purposes;
    //创建日
    private long created;
    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    /**
     * Declared after its accessors; as a primitive it reads 0 until setMemberType is called.
     */
    private int memberType;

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

    /**
     * The is/set pair follows JavaBeans boolean naming, so the property is exposed as hero while
     * the field keeps the is prefix; isFollowing works the same way.
     */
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

    public boolean isStylerMemberShip() {
        return stylerMemberShip;
    }

    public void setStylerMemberShip(boolean stylerMemberShip) {
        this.stylerMemberShip = stylerMemberShip;
    }

    public boolean isSubscriptionMember() {
        return subscriptionMember;
    }

    public void setSubscriptionMember(boolean subscriptionMember) {
        this.subscriptionMember = subscriptionMember;
    }

    public int getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(int subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public long getFixMonthDurationMs() {
        return fixMonthDurationMs;
    }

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
