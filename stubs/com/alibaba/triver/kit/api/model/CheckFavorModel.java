package com.alibaba.triver.kit.api.model;

/**
 * Stand-in for the mini-app container's favor-check answer: whether the user follows the app, and
 * the texts of the guide to follow it and of the tip shown to a follower.
 */
public class CheckFavorModel {

    public boolean result;
    private AddFavoriteTip addFavoriteTip;
    private IsFavoriteTip isFavTip;

    public AddFavoriteTip getAddFavoriteTip() {
        return addFavoriteTip;
    }

    public void setAddFavoriteTip(AddFavoriteTip addFavoriteTip) {
        this.addFavoriteTip = addFavoriteTip;
    }

    public IsFavoriteTip getIsFavTip() {
        return isFavTip;
    }

    public void setIsFavTip(IsFavoriteTip isFavTip) {
        this.isFavTip = isFavTip;
    }

    /** The guide to follow: title, subtitle and the reward text. */
    public static class AddFavoriteTip {
        public String title;
        public String subTitle;
        public String rewardText;
    }

    /** The tip to a follower: the guide text and the task text. */
    public static class IsFavoriteTip {
        public String guideTip;
        public String taskTip;
    }
}
