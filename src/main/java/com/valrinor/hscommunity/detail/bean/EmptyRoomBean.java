package com.valrinor.hscommunity.detail.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The empty room a design was made in: what the "start with the empty room" entry of the detail
 * page shows and opens.
 */
@Keep
public class EmptyRoomBean implements Serializable {

    /** status of a room that can still be started with */
    public static final String ROOM_STATUS_ON = "ON";

    /** type of a room opened in the casual tool (v3) */
    public static final String ROOM_TYPE_CASUAL = "1";

    /** type of a room opened in the pro tool (v4) */
    public static final String ROOM_TYPE_PRO = "2";

    public String id;

    public String roomName;

    public String backgroundImgUrl;

    public String type;

    public String status;

    /** red, green and blue of the room's main colour */
    public List<String> rgbColor;

    /** 1 for a room that has to be bought */
    public int payType;
}
