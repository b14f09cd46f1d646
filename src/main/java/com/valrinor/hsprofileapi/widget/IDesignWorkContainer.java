package com.valrinor.hsprofileapi.widget;

import androidx.lifecycle.LiveData;

import com.valrinor.hsprofileapi.model.UserProfileModel;

/**
 * The screen that hosts a user's design-work lists (the profile page): the lists find it among
 * their parent fragments and read the host user, the look of their empty state and the profile
 * model from it, and tell it when they refresh.
 */
public interface IDesignWorkContainer {

    /**
     * The profile shown by the host; null when the host has none.
     */
    LiveData<UserProfileModel> profileModelLiveData();

    /**
     * Called when a list starts a refresh.
     */
    void reset();

    /**
     * The empty view (an IEmptyUIKit) a list shows when it has nothing.
     */
    Object getDesignWorkEmptyUIKit(boolean isOtherEmpty, String emptyTitle, String emptyButton);

    /**
     * The id of the user whose works are listed.
     */
    String getHostUid();

    /**
     * Whether the host is the main tab of the app (the viewer's own profile).
     */
    boolean isMainTab();

    /**
     * Called when a list's refresh is done.
     */
    void finishRefresh();

    int getBackgroundColor();
}
