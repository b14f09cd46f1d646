/** Stand-in for the share SDK's IFriendsProvider: the host's friends list, told when a share to friends has gone, and the link of its chat screen. */
package com.taobao.share.multiapp.inter;

public interface IFriendsProvider {
    /** A share to friends has gone (the friends list may refresh). */
    void a(android.content.Context context);

    /** The link that opens the chat screen. */
    String b();
}
