package com.valrinor.talvario.designing.iview;

import java.util.ArrayList;

/**
 * Shows the room types a design can be filed under: the list the server gave, or the built-in one.
 */
public interface IRoomType {

    void setRemoteRoomTypeList(ArrayList<String> roomTypeList);

    void setLocalRoomTypeList();
}
