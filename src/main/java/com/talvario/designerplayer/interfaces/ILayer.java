package com.talvario.designerplayer.interfaces;

import android.widget.FrameLayout;

import com.talvario.designerplayer.msg.MsgEntity;

/**
 * A view layer stacked into the player's container. It changes only in response to messages from
 * the player center.
 */
public interface ILayer {
    /**
     * attach layer to container
     *
     * @param playerCenter player center
     * @param layoutContainer container
     */
    void attach(ITalvarioPlayerCenter playerCenter, FrameLayout layoutContainer);

    /**
     * layer response to message come from player center
     *
     * @param msg message
     */
    void onMessage(MsgEntity msg);

}
