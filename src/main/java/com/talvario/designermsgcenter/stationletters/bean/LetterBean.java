/*
 * Holds one in-station message as a network data object: its text, image and icon URLs, sender
 * tags and name, creation time, event payload and read flag.
 */
package com.talvario.designermsgcenter.stationletters.bean;

import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

/**
 * Description:站内消息
 */
public class LetterBean implements IBaseMTOPDataObject {
    public String id;

    public String title;

    public String message;

    public String imageUrl;

    public String iconUrl;

    public List<String> senderTag;
    public String senderName;

    public long createTime;

    public ComponmentEntry.ComponmentEventData eventJsonData;

    public int readStatus;
    public LetterBean(){
        // Any letter built through this constructor starts with readStatus 1 until something
        // assigns another value.
        readStatus=1;
    }

}
