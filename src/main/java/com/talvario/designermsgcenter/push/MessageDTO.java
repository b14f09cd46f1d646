/*
 * Plain network data object holding a message's url, title, text and component event data in exts.
 */
package com.talvario.designermsgcenter.push;

import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.network.IBaseMTOPDataObject;

public class MessageDTO implements IBaseMTOPDataObject {
    public String url;
    public String title;
    public String text;
    public ComponmentEntry.ComponmentEventData exts;
}
