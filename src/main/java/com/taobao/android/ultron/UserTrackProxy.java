/*
 * Process-wide singleton that forwards track calls to a static IUserTrack, dropping them while
 * none is set; Holder creates the instance on first getInstance.
 */
package com.taobao.android.ultron;

public class UserTrackProxy {
    private static IUserTrack userTrack;

    public static UserTrackProxy getInstance() {
        return UserTrackProxy.Holder.instance;
    }

    private static class Holder {
        private static final UserTrackProxy instance = new UserTrackProxy();
    }

    public void track(String pageName, String eventId, String eventName, String metrics, String dimensions, String[] args) {
        if (userTrack != null) {
            userTrack.track(pageName, eventId, eventName, metrics, dimensions, args);
        }
    }


}
